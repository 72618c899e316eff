/*
 * Hosts the night-mode screen, which tints the display through NightModeService. A chosen preset,
 * color channels, brightness, blue-light or warmth level, and an optional decor image are kept in
 * the "night_mode" SharedPreferences and copied into NightModeService's static fields. Seek bars
 * and taps call a select method; it commits key_mode or key_decor, sets the fields, and then calls
 * applyNightMode, which writes every value, updates the service's static fields and starts the
 * service. initData runs at setup and again on each open/close toggle: it reloads the preferences,
 * then applyOpenState reads the IS_OPEN argument to restart the stored mode or stop the service.
 * The overlay permission is checked on API 23 and above before the overlay is shown, and a
 * settings screen is offered when it is missing.
 */
package com.liu.night.phone.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseFragment;
import app.util.ToastUtil;
import app.util.TorchManager;
import com.liu.night.phone.ColorPickerDialog;
import com.liu.night.phone.MakeWordActivity;
import com.liu.night.phone.NightModeService;
import com.liu.night.phone.PrivacyPolicyActivity;
import com.liu.night.phone.UserFeedbackActivity;
import com.liu.phonelight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * One instance is both the listener for all six seek bars and the click handler for every tappable
 * view, so each callback works out its source by identity or view id.
 */
public class EyeProtectFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Its label also records whether night mode is on; toggleNightMode compares it with the
     * start_night_mode string to choose the next state.
     */
    TextView openCloseButton;
    SeekBar redBar;
    SeekBar greenBar;
    SeekBar blueBar;
    SeekBar alphaBar;
    /**
     * Channel values from 0 to 255 that applyNightMode copies to NightModeService; preset methods
     * overwrite red, green and blue, and the seek bars change them.
     */
    int red;
    int green;
    int blue;
    /**
     * Brightness alpha from 0 to 255, shown as a percentage on alphaBar; it is the value sent to
     * the service in every mode except blue_gone and cold_warm.
     */
    int alpha;
    /**
     * Stored at two thirds of the bar position, so the 0..255 bar gives 0..170; for example
     * progress 255 stores 170, and 170*3/2 sets the bar back to 255.
     */
    int blueGoneLevel;
    int coldWarmLevel;
    TextView redValue;
    TextView greenValue;
    TextView blueValue;
    private TextView alphaValue;
    private ImageView bambooView;
    private ImageView lotusView;
    private ImageView orchidView;
    private ImageView plumBlossomView;
    private ImageView beautyOneView;
    private ImageView beautyTwoView;
    private ImageView beautyThreeView;
    private ImageView beautyFourView;
    Button wordButton;
    private SeekBar blueGoneBar;
    private TextView blueGoneValue;
    private SeekBar coldWarmBar;
    private TextView coldWarmValue;
    private ImageView boatView;
    private TextView intellectRemindView;
    private TextView notificationTipView;
    private TextView setTimeCloseView;
    private TextView torchView;
    private TextView colorTestView;
    private TextView tabooView;
    private TextView filterLightView;
    private TextView famousView;

    /**
     * Kept so that showOverlayPermissionDialog opens only one permission dialog at a time, even
     * when several code paths find the permission missing.
     */
    private AlertDialog needRightDialog = null;

    /**
     * Opened lazily by initPrefs; the editor is shared by every method, and values queued with put
     * are written only by a later commit.
     */
    SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
    /**
     * Drawable id of the chosen decor image, or -1 for none; it is persisted as decor_res_id and
     * passed to NightModeService.decorResId.
     */
    int decorResId = -1;
    /**
     * Makes initSeekBars run once per instance, so later clicks do not push the bars back to stale
     * stored values.
     */
    private boolean initialized = false;
    /**
     * Held so that a color picked in pickCustomColor can update the selection marks in the open
     * filter dialog.
     */
    private FilterLightDialog filterDialog = null;

    /**
     * Attaches an empty arguments Bundle, because saveOpenState and applyOpenState use
     * getArguments() without a null check.
     */
    public static EyeProtectFragment newInstance() {
        EyeProtectFragment fragment = new EyeProtectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_eye_new;
    }

    @Override
    public void initView(View view) {
        // Every later method uses these view fields without null checks, so they must be looked up
        // before listeners are attached or data is loaded.
        openCloseButton = view.findViewById(R.id.open_close_btn);
        redBar = view.findViewById(R.id.sb_red);
        blueBar = view.findViewById(R.id.sb_blue);
        greenBar = view.findViewById(R.id.sb_green);
        alphaBar = view.findViewById(R.id.sb_alpha);
        redValue = view.findViewById(R.id.val_red);
        greenValue = view.findViewById(R.id.val_green);
        blueValue = view.findViewById(R.id.val_blue);
        alphaValue = view.findViewById(R.id.tv_alpha);
        bambooView = view.findViewById(R.id.bamboo_iv);
        lotusView = view.findViewById(R.id.lotus_iv);
        orchidView = view.findViewById(R.id.orchid_iv);
        plumBlossomView = view.findViewById(R.id.plum_blossom_iv);
        beautyOneView = view.findViewById(R.id.beauty_one_iv);
        beautyTwoView = view.findViewById(R.id.beauty_two_iv);
        beautyThreeView = view.findViewById(R.id.beauty_three_iv);
        beautyFourView = view.findViewById(R.id.beauty_four_iv);
        wordButton = view.findViewById(R.id.word_btn);
        blueGoneBar = view.findViewById(R.id.sb_blue_gone);
        blueGoneValue = view.findViewById(R.id.val_blue_gone);
        coldWarmBar = view.findViewById(R.id.sb_cold_warm);
        coldWarmValue = view.findViewById(R.id.val_cold_warm);
        boatView = view.findViewById(R.id.boat_iv);
        setTimeCloseView = view.findViewById(R.id.set_time_to_close_tv);
        notificationTipView = view.findViewById(R.id.notification_light_tip_tv);
        intellectRemindView = view.findViewById(R.id.intellect_remind_tv);
        torchView = view.findViewById(R.id.torch_tv);
        colorTestView = view.findViewById(R.id.color_test_tv);
        tabooView = view.findViewById(R.id.taboo_tv);
        filterLightView = view.findViewById(R.id.filter_light_tv);
        famousView = view.findViewById(R.id.famous_tv);
    }

    @Override
    public void initListener() {
        // The alpha, blue-gone and cold-warm bars act only on user drags, while the red, green and
        // blue bars also act on programmatic setProgress calls; see onProgressChanged.
        alphaBar.setOnSeekBarChangeListener(this);
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        blueGoneBar.setOnSeekBarChangeListener(this);
        coldWarmBar.setOnSeekBarChangeListener(this);

        openCloseButton.setOnClickListener(this);
        bambooView.setOnClickListener(this);
        lotusView.setOnClickListener(this);
        orchidView.setOnClickListener(this);
        plumBlossomView.setOnClickListener(this);
        beautyOneView.setOnClickListener(this);
        beautyTwoView.setOnClickListener(this);
        beautyThreeView.setOnClickListener(this);
        beautyFourView.setOnClickListener(this);
        wordButton.setOnClickListener(this);
        notificationTipView.setOnClickListener(this);
        setTimeCloseView.setOnClickListener(this);
        intellectRemindView.setOnClickListener(this);
        torchView.setOnClickListener(this);
        colorTestView.setOnClickListener(this);
        tabooView.setOnClickListener(this);
        filterLightView.setOnClickListener(this);
        famousView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The maximum is raised before any setProgress call, because a SeekBar's default maximum
        // is 100 and larger stored values would be clamped.
        redBar.setMax(255);
        blueBar.setMax(255);
        greenBar.setMax(255);
        alphaBar.setMax(255);
        blueGoneBar.setMax(255);
        coldWarmBar.setMax(255);

        // initPrefs must run first, because loadSettings and the reads below use prefs and
        // prefsEditor.
        initPrefs();
        loadSettings();

        red = prefs.getInt("red", 0);
        green = prefs.getInt("green", 0);
        blue = prefs.getInt("blue", 0);

        // A changed progress calls onProgressChanged, which ends in applyNightMode, so these calls
        // can already start the service before applyOpenState runs.
        redBar.setProgress(red);
        blueBar.setProgress(blue);
        greenBar.setProgress(green);

        // Integer percentage of 255; for example 128 gives 12800/255 = 50, so the fraction is
        // dropped.
        redValue.setText(red*100/255+" %");
        blueValue.setText(blue*100/255+" %");
        greenValue.setText(green*100/255+" %");

        // The service's static fields are set before anything starts the service, so it reads
        // current values; alpha here is the brightness value loaded by loadSettings.
        NightModeService.red = red;
        NightModeService.green = green;
        NightModeService.blue = blue;
        NightModeService.alpha = alpha;

        startBoatAnimation();
        // Chooses between restarting the stored mode and stopping the service, from the IS_OPEN
        // argument.
        applyOpenState();
    }

    /**
     * Opens a color picker that starts on red; a picked color switches to mode_define, and its
     * channels are split out with Color.red, Color.green and Color.blue.
     */
    public void pickCustomColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }
        new ColorPickerDialog(getContext(), Color.RED,
                getString(R.string.color_select),
                new ColorPickerDialog.ColorPickListener() {
                    @Override
                    public void onColorPicked(int color) {
                        // key_mode is committed before applyNightMode so that method reads
                        // mode_define and sends the brightness alpha rather than a filter level.
                        prefsEditor.putString("key_mode", "mode_define").commit();
                        prepareModeChange();
                        red = Color.red(color);
                        green = Color.green(color);
                        blue = Color.blue(color);
                        // The filter dialog may never have been opened, so its selection is
                        // updated only if one exists.
                        if (filterDialog != null) {
                            filterDialog.clearSelection();
                            filterDialog.setTagImage(R.drawable.ic_select_green);
                        }
                        applyNightMode();
                    }
                }).show();
    }


    /**
     * Each fixed-color preset follows the same order: check the overlay permission, commit
     * key_mode, set the channel values, then apply.
     */
    public void selectAncientMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        // Committed at once rather than queued, because applyNightMode reads key_mode back from
        // prefs to choose the alpha it sends.
        prefsEditor.putString("key_mode", "mode_ancient").commit();
        prepareModeChange();

        red = 90;
        green = 60;
        blue = 26;

        applyNightMode();
    }

    /**
     * The classic preset sets all three channels to 0, so only the brightness alpha takes effect.
     */
    public void selectClassicMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_mode", "mode_classic").commit();
        prepareModeChange();

        red = 0;
        green = 0;
        blue = 0;

        applyNightMode();
    }

    public void selectSettingSunMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_mode", "mode_setting_sun").commit();
        prepareModeChange();

        red = 48;
        green = 0;
        blue = 8;

        applyNightMode();
    }

    public void selectSpringGreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_mode", "mode_spring_green").commit();
        prepareModeChange();

        red = 63;
        green = 70;
        blue = 25;

        applyNightMode();
    }

    @SuppressLint("SetTextI18n")
    public void initSeekBars() {
        if (initialized) return;
        initialized = true;

        alphaBar.setProgress(alpha);
        // Percentage of 255; with the first-run alpha of 192 it shows 19200/255 = 75%.
        alphaValue.setText(getString(R.string.brightness_str) + alpha*100/255 + "%");

        // Converts the stored level back to bar progress; the default 50 gives progress 75, shown
        // as 75*100/255 = 29%.
        blueGoneBar.setProgress(blueGoneLevel * 3 / 2);
        blueGoneValue.setText(getString(R.string.blue_light) + blueGoneLevel * 3 / 2 * 100 / 255 + "%");

        coldWarmBar.setProgress(coldWarmLevel * 3 / 2);
        coldWarmValue.setText(coldWarmLevel * 3 / 2 * 100 / 255 + " %");
    }

    /**
     * Plays a two-frame drawable loop on the boat view while tween animations move the boat and
     * the open/close button.
     */
    private void startBoatAnimation() {
        AnimationDrawable boatAnimation = new AnimationDrawable();
        boatAnimation.setOneShot(false);
        boatAnimation.addFrame(getResources().getDrawable(R.drawable.boat_one), 600);
        boatAnimation.addFrame(getResources().getDrawable(R.drawable.boat_two), 600);

        boatView.setImageDrawable(boatAnimation);
        boatAnimation.start();

        // Each animation is cleared first because initData, and so this method, runs again on
        // every toggle.
        boatView.clearAnimation();
        boatView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.boat_translate));
        openCloseButton.clearAnimation();
        openCloseButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.open_close_btn_translate));
    }

    /**
     * Stops the overlay service and sets the label to the start string; that label is what
     * toggleNightMode later reads as the "off" state.
     */
    private void stopNightModeService() {
        Intent service = new Intent(getContext(), NightModeService.class);
        getContext().stopService(service);
        openCloseButton.setText(getResources().getString(R.string.start_night_mode));
    }

    /**
     * startService is called on every apply; the fields it reads were set beforehand, and the
     * label switches to the stop string to mark the "on" state.
     */
    private void startNightModeService() {
        Intent service = new Intent(getContext(), NightModeService.class);
        getContext().startService(service);
        openCloseButton.setText(getResources().getString(R.string.stop_night_mode));
    }

    /**
     * Records the requested state in the arguments Bundle and runs initData again, which ends in
     * applyOpenState acting on the new IS_OPEN value.
     */
    private void saveOpenState(Boolean isOpen) {
        getArguments().putBoolean("IS_OPEN", isOpen);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getContext())) {
                    ToastUtil.showToast(getString(R.string.right_not_open));
                } else {
                    // Once the permission is granted, the stored mode is applied again, since the
                    // earlier attempt returned before reaching the service.
                    startSelectedMode();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Restarts the service when the word screen returns RESULT_OK, so the overlay
                // picks up any change made there.
                startNightModeService();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String curDecor;

        // Tapping the decor that is already selected removes it
        switch (v.getId()) {
            // Every decor case below calls initSeekBars before it reads key_decor, so the bars are
            // synced before the first apply.
            case R.id.open_close_btn:
                toggleNightMode();
                break;
            case R.id.bamboo_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_bamboo".equals(curDecor)) {
                    selectBambooDecor();
                } else {
                    clearDecor();
                }
                break;
            case R.id.lotus_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_lotus".equals(curDecor)) {
                    selectLotusDecor();
                } else {
                    clearDecor();
                }
                break;
            case R.id.orchid_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_orchid".equals(curDecor)) {
                    selectOrchidDecor();
                } else {
                    clearDecor();
                }
                break;
            case R.id.plum_blossom_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_plum_blossom".equals(curDecor)) {
                    selectPlumBlossomDecor();
                } else {
                    clearDecor();
                }
                break;
            case R.id.beauty_one_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_beauty_one".equals(curDecor)) {
                    selectDecor("decor_beauty_one");
                } else {
                    clearDecor();
                }
                break;
            case R.id.beauty_two_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_beauty_two".equals(curDecor)) {
                    selectDecor("decor_beauty_two");
                } else {
                    clearDecor();
                }
                break;
            case R.id.beauty_three_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_beauty_three".equals(curDecor)) {
                    selectDecor("decor_beauty_three");
                } else {
                    clearDecor();
                }
                break;
            case R.id.beauty_four_iv:
                initSeekBars();
                curDecor = prefs.getString("key_decor", "decor_none");
                if (!"decor_beauty_four".equals(curDecor)) {
                    selectDecor("decor_beauty_four");
                } else {
                    clearDecor();
                }
                break;
            case R.id.famous_tv:
                // Here break leaves the whole switch, so MakeWordActivity is not opened without
                // the overlay permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getContext())) {
                        showOverlayPermissionDialog();
                        break;
                    }
                }
                initSeekBars();
                intent = new Intent(getContext(), MakeWordActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.notification_light_tip_tv:
                showNotificationTipDialog();
                break;
            case R.id.set_time_to_close_tv:
                showSetTimeCloseDialog();
                break;
            case R.id.intellect_remind_tv:
                showIntellectRemindDialog();
                break;
            case R.id.torch_tv:
                // The torch is toggled through a shared singleton; onDestroy turns it off.
                TorchManager.getInstance().toggle();
                break;
            case R.id.color_test_tv:
                showColorTestDialog();
                break;
            case R.id.taboo_tv:
                showTabooDialog();
                break;
            case R.id.filter_light_tv:
                showFilterLightDialog();
                break;
            case R.id.privacy_tv:
                intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            case R.id.user_feedback_tv:
                intent = new Intent(getContext(), UserFeedbackActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * IS_OPEN defaults to true, so a fresh fragment turns night mode on as soon as the permission
     * allows it.
     */
    private void applyOpenState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        boolean isOpen = getArguments().getBoolean("IS_OPEN", true);
        if (isOpen) {
            startSelectedMode();
        } else {
            stopNightModeService();
        }
    }

    /**
     * Opens the preference file only once per instance; repeated initData calls reuse the same
     * prefs and editor.
     */
    private void initPrefs() {
        if (prefs == null) {
            prefs = getActivity().getSharedPreferences("night_mode", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    private void loadSettings() {
        // If all four stored values are 0, whether on first run or saved that way, brightness is
        // reset to 192 and the color channels stay 0.
        if (prefs.getInt("red", 0) == 0 && prefs.getInt("green", 0) == 0
                && prefs.getInt("blue", 0) == 0 && prefs.getInt("alpha", 0) == 0) {
            prefsEditor.putInt("red", 0).commit();
            prefsEditor.putInt("green", 0).commit();
            prefsEditor.putInt("blue", 0).commit();
            prefsEditor.putInt("alpha", 192).commit();
        }
        alpha = prefs.getInt("alpha", 0);
        // The blue-gone and cold-warm levels default to 50 when they have never been saved, and
        // decor_res_id defaults to -1, meaning no decor.
        blueGoneLevel = prefs.getInt("alpha_blue_gone", 50);
        coldWarmLevel = prefs.getInt("alpha_cold_warm", 50);
        decorResId = prefs.getInt("decor_res_id", -1);
    }

    /**
     * Does nothing without the overlay permission; the permission dialog also sets the label to
     * start_night_mode, so the next tap again tries to start.
     */
    private void toggleNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }
        // If the label is the start string, night mode is off, so the request is to turn it on;
        // any other label means a request to turn it off.
        boolean shouldStart = openCloseButton.getText().toString().equals(getResources()
                .getString(R.string.start_night_mode));
        saveOpenState(shouldStart);
    }

    /**
     * Restores the saved state: it syncs the bars, re-highlights the saved decor, then replays the
     * stored key_mode through its select method.
     */
    private void startSelectedMode() {
        initSeekBars();
        decorResId = prefs.getInt("decor_res_id", -1);
        highlightSelectedDecor();
        int index = -1;
        // Unknown or missing key_mode values leave index at -1, which falls to the default branch
        // and starts classic mode.
        switch (prefs.getString("key_mode", "mode_classic")) {
            case "mode_classic":
                index = 0;
                break;
            case "mode_ancient":
                index = 1;
                break;
            case "mode_setting_sun":
                index = 2;
                break;
            case "mode_spring_green":
                index = 3;
                break;
            // The define mode replays the custom channels last committed under red, green and blue
            // rather than fixed values.
            case "mode_define":
                index = 4;
                break;
            case "mode_blue_gone":
                index = 5;
                break;
            case "mode_cold_warm":
                index = 6;
                break;
        }
        switch (index) {
            case 0:
            default:
                resetFilter();
                selectClassicMode();
                break;
            case 1:
                resetFilter();
                selectAncientMode();
                break;
            case 2:
                resetFilter();
                selectSettingSunMode();
                break;
            case 3:
                resetFilter();
                selectSpringGreenMode();
                break;
            case 4:
                resetFilter();
                selectDefineMode();
                break;
            case 5:
                resetFilter();
                selectBlueGoneMode();
                break;
            case 6:
                selectColdWarmMode();
                break;
        }
    }

    /**
     * Central apply step that every mode, decor and seek bar change ends in: it queues all
     * settings, updates NightModeService's static fields, commits, then starts the service.
     */
    private void applyNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        // Queued values are only written by the commit below; this includes the red, green and
        // blue of presets, which selectDefineMode later reads back.
        prefsEditor.putInt("red", red);
        prefsEditor.putInt("green", green);
        prefsEditor.putInt("blue", blue);
        prefsEditor.putInt("alpha", alpha);
        prefsEditor.putInt("alpha_blue_gone", blueGoneLevel);
        prefsEditor.putInt("alpha_cold_warm", coldWarmLevel);
        prefsEditor.putInt("decor_res_id", decorResId);

        NightModeService.red = red;
        NightModeService.green = green;
        NightModeService.blue = blue;
        String curMode = prefs.getString("key_mode", "mode_classic");
        // In blue_gone and cold_warm modes, NightModeService.alpha gets that mode's own level (at most
        // 170) instead of the brightness alpha. Callers must commit key_mode before calling this
        // method, or the wrong level is picked.
        int serviceAlpha;
        if ("mode_blue_gone".equals(curMode)) {
            resetFilter();
            serviceAlpha = blueGoneLevel;
        } else if ("mode_cold_warm".equals(curMode)) {
            serviceAlpha = coldWarmLevel;
        } else {
            resetFilter();
            serviceAlpha = alpha;
        }
        NightModeService.alpha = serviceAlpha;
        // Always set, including -1 when no decor is chosen.
        NightModeService.decorResId = decorResId;
        Log.e("asd", red + " " + NightModeService.red);

        // A single commit writes all seven queued values together before the service is started.
        prefsEditor.commit();
        startNightModeService();
    }

    private void resetFilter() {

    }

    /**
     * Unlike the fixed presets, it reloads the channels from prefs, which hold the colors last
     * applied by applyNightMode.
     */
    private void selectDefineMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_mode", "mode_define").commit();
        prepareModeChange();

        red = prefs.getInt("red", 0);
        green = prefs.getInt("green", 0);
        blue = prefs.getInt("blue", 0);

        applyNightMode();
    }

    private void selectBlueGoneMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        // key_mode is committed before the level is loaded and applyNightMode runs, so
        // blueGoneLevel is sent to the service as its alpha.
        prepareModeChange();
        prefsEditor.putString("key_mode", "mode_blue_gone").commit();
        blueGoneLevel = prefs.getInt("alpha_blue_gone", 50);

        // This mode uses fixed channel values; the strength comes from blueGoneLevel.
        red = 255;
        green = 127;
        blue = 0;

        applyNightMode();
    }

    private void selectColdWarmMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prepareModeChange();
        // Committing mode_cold_warm makes applyNightMode send coldWarmLevel as the service alpha.
        prefsEditor.putString("key_mode", "mode_cold_warm").commit();
        coldWarmLevel = prefs.getInt("alpha_cold_warm", 50);

        red = 255;
        green = 65;
        blue = 0;

        applyNightMode();
    }

    /**
     * Each decor selector commits key_decor, clears every decor background, marks the tapped view,
     * sets decorResId and applies.
     */
    private void selectLotusDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        // key_decor is stored apart from key_mode, so a decor stays on when the color mode
        // changes, and highlightSelectedDecor can restore it.
        prefsEditor.putString("key_decor", "decor_lotus").commit();
        clearDecorBackgrounds();
        lotusView.setBackgroundResource(R.drawable.mode_change_btn_bg);

        decorResId = R.drawable.lotus;
        applyNightMode();
    }

    private void selectOrchidDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_decor", "decor_orchid").commit();
        clearDecorBackgrounds();
        orchidView.setBackgroundResource(R.drawable.mode_change_btn_bg);

        decorResId = R.drawable.orchid;
        applyNightMode();
    }

    private void selectPlumBlossomDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_decor", "decor_plum_blossom").commit();
        clearDecorBackgrounds();
        plumBlossomView.setBackgroundResource(R.drawable.mode_change_btn_bg);

        decorResId = R.drawable.plum_blossom;
        applyNightMode();
    }

    private void selectBambooDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_decor", "decor_bamboo").commit();
        clearDecorBackgrounds();
        bambooView.setBackgroundResource(R.drawable.mode_change_btn_bg);

        decorResId = R.drawable.bamboo;
        applyNightMode();
    }

    /**
     * Handles the four beauty decors by key; a key with no case leaves index at -1, so nothing is
     * marked, decorResId keeps its previous value and the overlay is applied again anyway.
     */
    private void selectDecor(String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_decor", key).commit();
        clearDecorBackgrounds();
        int index = -1;
        switch (key) {
            case "decor_beauty_one":
                index = 0;
                break;
            case "decor_beauty_two":
                index = 1;
                break;
            case "decor_beauty_three":
                index = 2;
                break;
            case "decor_beauty_four":
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                beautyOneView.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_one_big;
                break;
            case 1:
                beautyTwoView.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_two_big;
                break;
            case 2:
                beautyThreeView.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_three_big;
                break;
            case 3:
                beautyFourView.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_four_big;
                break;
        }
        applyNightMode();
    }

    /**
     * Turns the decor off: it stores decor_none and sets decorResId to -1, which applyNightMode
     * passes to the service.
     */
    private void clearDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                showOverlayPermissionDialog();
                return;
            }
        }

        prefsEditor.putString("key_decor", "decor_none").commit();
        clearDecorBackgrounds();

        decorResId = -1;
        applyNightMode();
    }

    /**
     * Clears the selection mark from all eight decor views, so that at most one is marked after a
     * selector sets its own.
     */
    private void clearDecorBackgrounds() {
        bambooView.setBackground(null);
        lotusView.setBackground(null);
        plumBlossomView.setBackground(null);
        orchidView.setBackground(null);
        beautyOneView.setBackground(null);
        beautyTwoView.setBackground(null);
        beautyThreeView.setBackground(null);
        beautyFourView.setBackground(null);
    }

    /**
     * Marks the view that matches the stored key_decor; decor_none and unknown keys leave every
     * view unmarked.
     */
    private void highlightSelectedDecor() {
        clearDecorBackgrounds();
        ImageView view = null;
        switch (prefs.getString("key_decor", "decor_none")) {
            case "decor_none":
                break;
            case "decor_bamboo":
                view = bambooView;
                break;
            case "decor_lotus":
                view = lotusView;
                break;
            case "decor_orchid":
                view = orchidView;
                break;
            case "decor_plum_blossom":
                view = plumBlossomView;
                break;
            case "decor_beauty_one":
                view = beautyOneView;
                break;
            case "decor_beauty_two":
                view = beautyTwoView;
                break;
            case "decor_beauty_three":
                view = beautyThreeView;
                break;
            case "decor_beauty_four":
                view = beautyFourView;
                break;
        }
        if (view != null)
            view.setBackgroundResource(R.drawable.mode_change_btn_bg);
    }

    private void prepareModeChange() {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Moving brightness while in blue_gone or cold_warm switches to classic first. Otherwise
        // the new alpha would be stored but not shown, because those modes send their own level to
        // NightModeService.alpha.
        if (seekBar == alphaBar && fromUser) {
            String curMode = prefs.getString("key_mode", "mode_classic");
            if ("mode_blue_gone".equals(curMode) || "mode_cold_warm".equals(curMode)) {
                selectClassicMode();
            }

            // Alpha is set after any switch to classic, so the new brightness is the value that
            // applyNightMode sends.
            alpha = progress;
            alphaValue.setText(getString(R.string.brightness_str) + alpha*100/255 + "%");
        }
        // Not gated on fromUser, so setProgress calls in initData also set these fields and
        // labels.
        if (seekBar == redBar) {
            red = progress;
            redValue.setText(red*100/255+" %");
        }
        if (seekBar == blueBar) {
            blue = progress;
            blueValue.setText(blue*100/255+" %");
        }

        if (seekBar == greenBar) {
            green = progress;
            greenValue.setText(green*100/255+" %");
        }
        if (seekBar == blueGoneBar && fromUser) {
            String curMode = prefs.getString("key_mode", "mode_classic");
            if (!"mode_blue_gone".equals(curMode)) {
                // Changing mode first means the service gets blueGoneLevel as its alpha; that
                // first apply still uses the old level, and the call at the end of this method
                // applies the new one.
                selectBlueGoneMode();
            }
            // Scaled to two thirds; for example progress 120 stores 80, and the label shows
            // 80*3/2*100/255 = 47%.
            blueGoneLevel = progress*2/3;
            blueGoneValue.setText(getString(R.string.blue_light)
                    + blueGoneLevel*3/2*100/255 + "%");
        }
        if (seekBar == coldWarmBar && fromUser) {
            String curMode = prefs.getString("key_mode", "mode_classic");
            if (!"mode_cold_warm".equals(curMode)) {
                selectColdWarmMode();
            }
            // Same scaling as the blue-gone bar: progress 255 stores 170, shown as 100%.
            coldWarmLevel = progress*2/3;
            coldWarmValue.setText(coldWarmLevel*3/2*100/255+" %");
        }

        // Reached for every bar and for programmatic changes too, so every progress change
        // restarts the service with the current values.
        applyNightMode();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies once more when the drag ends, so the last position is committed even if it
        // matched the last progress callback.
        applyNightMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page's resume and pause to the Umeng analytics agent to mark the visible
        // session.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the torch off so a torch toggled from this screen does not stay on after the
        // fragment is destroyed.
        TorchManager.getInstance().turnOff();
    }

    private void showNotificationTipDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.notify_tip))
                .setMessage(getString(R.string.notify_content))
                .setPositiveButton(getString(R.string.i_know),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Called by every path that needs the overlay; it always sets the start label first, so the
     * button shows night mode as off, and it returns early if a permission dialog is already open.
     */
    private void showOverlayPermissionDialog() {
        openCloseButton.setText(getString(R.string.start_night_mode));
        if (needRightDialog != null && needRightDialog.isShowing()) {
            return;
        }
        needRightDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.need_right)
                .setMessage(R.string.opne_right_intro)
                .setPositiveButton(R.string.goto_open_right,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Opens the system overlay settings for this package; the result
                                // arrives in onActivityResult with request code 1.
                                Intent intent = new Intent(Settings
                                        .ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getActivity()
                                                .getPackageName()));
                                startActivityForResult(intent, 1);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(R.string.now_no_open, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ToastUtil.showToast(getString(R.string.right_not_open));
                    }
                }).create();
        // Taps outside cannot dismiss it, so the user must pick a button.
        needRightDialog.setCanceledOnTouchOutside(false);
        needRightDialog.show();
    }

    private void showFilterLightDialog() {
        // A new dialog is made on each tap and kept in filterDialog; the fragment is passed as its
        // listener.
        filterDialog = new FilterLightDialog();
        filterDialog.setListener(this);
        filterDialog.show(getFragmentManager(), "FilterLightDialog");
    }

    private void showColorTestDialog() {
        ColorTestDialog dialog = new ColorTestDialog();
        dialog.show(getFragmentManager(), "ColorTestDialog");
    }

    private void showTabooDialog() {
        TabooDialog dialog = new TabooDialog();
        dialog.show(getFragmentManager(), "TabooDialog");
    }

    private void showIntellectRemindDialog() {
        RemindDialog dialog = new RemindDialog();
        dialog.show(getFragmentManager(), "IntellectRemindDialog");
    }

    private void showSetTimeCloseDialog() {
        TimeCloseDialog dialog = new TimeCloseDialog();
        dialog.show(getFragmentManager(), "SetTimeCloseDialog");
    }
}
