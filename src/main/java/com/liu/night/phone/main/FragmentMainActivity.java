/*
 * Runs the app's main screen: a ViewPager of fragments steered by a bottom bar of four tab
 * layouts, where a tap restyles the bar and moves the pager to that tab's page. Back presses need
 * a second press within two seconds to exit. On some stored destroy counts they show a share or
 * store-rating prompt instead. Flags kept in PreferencesManager stop each prompt once its positive
 * button is used, and onPause/onResume report sessions to the analytics agent.
 */
package com.liu.night.phone.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppLauncher;
import app.util.PreferencesManager;
import app.util.ToastUtil;

import com.liu.night.phone.adapter.PagerFragmentAdapter;
import com.liu.night.phone.model.Mode;
import com.liu.night.phone.fragment.AboutFragment;
import com.liu.night.phone.fragment.EyeProtectFragment;
import com.liu.night.phone.util.TimelineShare;
import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;
import com.liu.sleep.fragment.SleepFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FragmentMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The pager's pages come from the fragments list, and the page shown is picked by
     * currentTab.value in onClick.
     */
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;

    private LinearLayout eyeLayout;
    private ImageView eyeIcon;
    private TextView eyeText;

    private LinearLayout sleepLayout;
    private ImageView sleepIcon;
    private TextView sleepText;

    private LinearLayout toolLayout;
    private ImageView toolIcon;
    private TextView toolText;

    private LinearLayout settingLayout;
    private ImageView settingIcon;
    private TextView settingText;

    /**
     * Tracks the highlighted tab. It starts as EYE, so tapping the eye tab at launch does not
     * restyle the bar.
     */
    private Mode currentTab = Mode.EYE;
    /**
     * Time in ms of the last back press that showed the exit toast. Zero means none yet, so the
     * first press always takes the toast branch.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Only forwards to the base class, which hands results on to fragments that started the
        // request.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void selectEye() {
        // Returning early when the tab is already current skips a redundant reset and restyle; the
        // other select methods do the same.
        if (currentTab == Mode.EYE)
            return;

        currentTab = Mode.EYE;

        // Every tab is reset to unchecked first, so only the chosen tab ends up highlighted.
        resetTabs();

        // Process current tab
        eyeIcon.setImageResource(R.drawable.ic_eye_checked);
        eyeText.setTextColor(getResources().getColor(R.color.color_065784));
    }

    private void selectSleep() {
        if (currentTab == Mode.SLEEP)
            return;

        currentTab = Mode.SLEEP;

        resetTabs();

        // Process current tab
        sleepIcon.setImageResource(R.drawable.ic_sleep_checked);
        sleepText.setTextColor(getResources().getColor(R.color.color_065784));
    }

    private void selectTool() {
        if (currentTab == Mode.TOOL)
            return;

        currentTab = Mode.TOOL;

        resetTabs();

        // Process current tab
        toolIcon.setImageResource(R.drawable.ic_tool_checked);
        toolText.setTextColor(getResources().getColor(R.color.color_065784));
    }

    private void selectSetting() {
        if (currentTab == Mode.SETTING)
            return;

        currentTab = Mode.SETTING;

        resetTabs();

        // Process current tab
        settingIcon.setImageResource(R.drawable.ic_setting_checked);
        settingText.setTextColor(getResources().getColor(R.color.color_065784));
    }

    /**
     * Puts all four tabs back to their unchecked icon and grey text colour; each select method
     * then highlights one.
     */
    private void resetTabs() {
        // Reset all tabs
        eyeIcon.setImageResource(R.drawable.ic_eye_unchecked);
        eyeText.setTextColor(getResources().getColor(R.color.color_373737));

        sleepIcon.setImageResource(R.drawable.ic_sleep_unchecked);
        sleepText.setTextColor(getResources().getColor(R.color.color_373737));

        toolIcon.setImageResource(R.drawable.ic_tool_unchecked);
        toolText.setTextColor(getResources().getColor(R.color.color_373737));

        settingIcon.setImageResource(R.drawable.ic_setting_unchecked);
        settingText.setTextColor(getResources().getColor(R.color.color_373737));
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last toast counts as a first press. A press inside
        // that window takes the else branch and exits through the default back handling.
        if (currentTime - lastBackPressTime > 2000) {
            int mainDestroyTimes = PreferencesManager.getInstance().getInt("MAIN_DESTROY_TIMES", 0);
            boolean isShared = PreferencesManager.getInstance().getBoolean("IS_SHARED_TO_FRIEND_CIRCLE", false);
            // Odd multiples of 7 (7, 21, 35) ask for a share and even ones (14, 28) ask for a
            // rating, each only while its flag is false. Returning leaves lastBackPressTime
            // unchanged, so the next press runs the same check.
            if (mainDestroyTimes > 0 && mainDestroyTimes % 7 == 0 && mainDestroyTimes % 2 == 1) {
                if (!isShared) {
                    showShareDialog();
                    return;
                }
            }
            boolean isPraised = PreferencesManager.getInstance().getBoolean("IS_PRAISED_IN_APP_STORE", false);
            if (mainDestroyTimes > 0 && mainDestroyTimes % 7 == 0 && mainDestroyTimes % 2 == 0) {
                if (!isPraised) {
                    showPraiseDialog();
                    return;
                }
            }

            // With no prompt shown, the toast asks for a second press and the two-second window
            // starts now.
            ToastUtil.showToast(this.getString(R.string.double_click));
            lastBackPressTime = System.currentTimeMillis();
        } else
            super.onBackPressed();
    }

    /**
     * Offers three choices. Rate sets IS_PRAISED_IN_APP_STORE before opening the store, so the
     * prompt is not offered again. Cancel only closes the dialog, so the prompt can return on a
     * later matching count. Quit finishes the activity.
     */
    private void showPraiseDialog() {
        new AlertDialog.Builder(this).setMessage(this.getString(R.string.praise_dialog_txt)).setPositiveButton(this.getString(R.string.go_praise), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                PreferencesManager.getInstance().putBoolean("IS_PRAISED_IN_APP_STORE", true);
                AppLauncher.openAppStore(FragmentMainActivity.this);
            }
        }).setNeutralButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(FragmentMainActivity.this.getString(R.string.quit_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FragmentMainActivity.this.finish();
            }
        }).create().show();
    }

    /**
     * Has the same three-button shape as the rating prompt. Sharing sets
     * IS_SHARED_TO_FRIEND_CIRCLE first and goes through shareSafely, so a failed share shows a
     * toast rather than crashing.
     */
    private void showShareDialog() {
        new AlertDialog.Builder(this).setMessage(this.getString(R.string.share_dialog_txt)).setPositiveButton(this.getString(R.string.share_friend_circle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PreferencesManager.getInstance().putBoolean("IS_SHARED_TO_FRIEND_CIRCLE", true);
                TimelineShare.shareSafely(FragmentMainActivity.this);
            }
        }).setNeutralButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton(FragmentMainActivity.this.getString(R.string.quit_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FragmentMainActivity.this.finish();
            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesManager.getInstance().incrementDestroyCount();
    }

    @Override
    public void onClick(View view) {
        // Maps each tab layout id to its select method. Any other id returns before the pager is
        // touched.
        switch (view.getId()) {
            case R.id.eye_ll: {
                selectEye();
                break;
            }
            case R.id.sleep_ll: {
                selectSleep();
                break;
            }
            case R.id.tool_ll: {
                selectTool();
                break;
            }
            case R.id.setting_ll: {
                selectSetting();
                break;
            }
            default:
                return;
        }

        // Runs even when the tapped tab was already current, so the tap moves the pager back to
        // that tab's page.
        viewPager.setCurrentItem(currentTab.value);
    }

    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent records each foreground period.
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Because super is not called, the support fragment manager's state is not written to outState
     * either.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        // The layout must be set before bindViews, and bindViews must run before setupViewPager
        // and setClickListeners, which use the bound fields.
        setContentView(R.layout.activity_fragment_main);

        bindViews();

        setupViewPager();

        setClickListeners();
    }

    /**
     * Adds three fragments in page order: eye protection, sleep, about.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(EyeProtectFragment.newInstance());
        fragments.add(SleepFragment.newInstance());
        fragments.add(AboutFragment.newInstance());
        // A limit of 4 is above the two neighbours any of the three pages has, so every page stays
        // created while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    private void bindViews() {
        viewPager = findViewById(R.id.vp);
        eyeLayout = findViewById(R.id.eye_ll);
        eyeIcon = findViewById(R.id.eye_iv);
        eyeText = findViewById(R.id.eye_tv);
        sleepLayout = findViewById(R.id.sleep_ll);
        sleepIcon = findViewById(R.id.sleep_iv);
        sleepText = findViewById(R.id.sleep_tv);
        toolLayout = findViewById(R.id.tool_ll);
        toolIcon = findViewById(R.id.tool_iv);
        toolText = findViewById(R.id.tool_tv);
        settingLayout = findViewById(R.id.setting_ll);
        settingIcon = findViewById(R.id.setting_iv);
        settingText = findViewById(R.id.setting_tv);
    }

    private void setClickListeners() {
        eyeLayout.setOnClickListener(this);
        sleepLayout.setOnClickListener(this);
        toolLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
    }

    private void setupStatusBar() {
        StatusBarUtil.applyStatusBar(this, R.color.color_f3f3f3);
    }
}
