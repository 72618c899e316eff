/*
 * Drives the main screen of a screen-tint feature. It loads stored colour, opacity, mode and
 * decoration settings from the "night_mode" SharedPreferences and shows them on seek bars and
 * highlighted images. It then copies the chosen values into static fields of NightModeService
 * before starting that service. Mode, decoration, colour-picker and slider actions all funnel into
 * saveAndApply, which persists the values, picks which opacity the service gets and starts the
 * service again. On Android M and later these actions first check the draw-over-other-apps
 * permission; without it they show a dialog that leads to system settings. onCreate must bind
 * views, restore settings and attach listeners in that order, and while resumed the activity shows
 * every third light-sensor reading.
 */
package com.liu.night.phone;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.night.phone.util.ActivityHelper;
import com.liu.phonelight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机目系主界面
 */

public class PhoneLightMainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, SensorEventListener {
    /**
     * Obtained in restoreSettings during onCreate; onResume registers with it and onPause
     * unregisters, so it must be set before the first onResume.
     */
    private SensorManager sensorManager;
    TextView openCloseButton;
    SeekBar redSeekBar;//颜色seekbar
    SeekBar greenSeekBar;
    SeekBar blueSeekBar;
    SeekBar alphaSeekBar;
    /**
     * Channel values in 0..255, set by the sliders, the mode presets or the colour picker;
     * saveAndApply stores them and copies them to NightModeService.
     */
    int red;
    int green;
    int blue;
    /**
     * General opacity, 0..255, matching alphaSeekBar's progress and used by every mode except
     * blue-gone and cold-warm; a first run stores 192.
     */
    int alpha;//透明度
    /**
     * Opacity used only in mode_blue_gone, kept at two thirds of the slider progress, so slider
     * 0..255 maps to 0..170 (slider 255 gives 170).
     */
    int alphaBlueGone;//透明度
    /**
     * Opacity used only in mode_cold_warm, on the same two-thirds scale as alphaBlueGone.
     */
    int alphaColdWarm;//透明度

    TextView redValueText;//seekbar值文字
    TextView greenValueText;//seekbar值文字
    TextView blueValueText;//seekbar值文字
    TextView alphaValueText;//seekbar值文字

    private LinearLayout classicLayout;
    private LinearLayout ancientLayout;
    private LinearLayout settingSunLayout;
    private LinearLayout springGreenLayout;
    private ImageView classicImage;
    private ImageView ancientImage;
    private ImageView settingSunImage;
    private ImageView springGreenImage;
    private ImageView colorSelectImage;
    private ImageView colorSelectTagImage;
    private ImageView bambooImage;
    private ImageView lotusImage;
    private ImageView orchidImage;
    private ImageView plumBlossomImage;
    private ImageView beautyOneImage;
    private ImageView beautyTwoImage;
    private ImageView beautyThreeImage;
    private ImageView beautyFourImage;
    private TextView lightValueText;//亮度数值显示

    private View coldWarmView;

    private SeekBar blueGoneSeekBar;
    TextView blueGoneValueText;//滤蓝seekbar值文字
    private SeekBar coldWarmSeekBar;
    TextView coldWarmValueText;//冷暖黄seekbar值文字
    Button wordButton;
    private ImageView boatImage;
    private TextView userFeedbackText;
    private TextView privacyText;

    /**
     * Kept so showPermissionDialog can skip building a second dialog while one is already showing.
     */
    private AlertDialog permissionDialog = null;
    SharedPreferences preferences = null;
    /**
     * One editor shared by all methods; values put by one method stay pending until a later commit
     * writes them.
     */
    SharedPreferences.Editor preferencesEditor = null;
    /**
     * Drawable resource of the chosen decoration, or -1 for none; persisted as decor_res_id and
     * passed to NightModeService.
     */
    int decorResId = -1;
    /**
     * Guards syncSeekBarsOnce so stored opacities are pushed onto the sliders only once per
     * activity instance.
     */
    private boolean seekBarsSynced = false;
    /**
     * Counts light-sensor events so that only every third one updates the text.
     */
    long sensorEventCount = 0;

    /**
     * 第一次进入时恢复设置
     */
    private void restoreSettings() {
        // Maxima are set before any setProgress below, so stored values above the default SeekBar
        // maximum of 100 are not clamped.
        redSeekBar.setMax(255);
        blueSeekBar.setMax(255);
        greenSeekBar.setMax(255);
        alphaSeekBar.setMax(255);
        blueGoneSeekBar.setMax(255);
        coldWarmSeekBar.setMax(255);

        // The preferences object must exist before loadPreferenceValues reads from it.
        initPreferences();
        loadPreferenceValues();

        red = preferences.getInt("red", 0);
        green = preferences.getInt("green", 0);
        blue = preferences.getInt("blue", 0);
        // Listeners are not attached yet (setListeners runs after this in onCreate), so these
        // setProgress calls don't reach onProgressChanged or saveAndApply.
        redSeekBar.setProgress(red);
        blueSeekBar.setProgress(blue);
        greenSeekBar.setProgress(green);

        // Integer percentage of 255, e.g. red 128 gives 12800 / 255 = 50 %.
        redValueText.setText(red * 100 / 255 + " %");
        blueValueText.setText(blue * 100 / 255 + " %");
        greenValueText.setText(green * 100 / 255 + " %");

        //同步到 NightModeService
        NightModeService.red = red;
        // Seeds the service's static fields with the stored colour before any mode is applied;
        // alpha here is the general opacity, not a mode-specific one.
        NightModeService.green = green;
        NightModeService.blue = blue;
        NightModeService.alpha = alpha;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        startAnimations();
    }

    /**
     * 需要权限
     */
    private void showPermissionDialog() {
        // The button falls back to the start label whenever permission is missing, and
        // toggleNightMode later reads that label as the off state.
        openCloseButton.setText(getString(R.string.start_night_mode));
        // Prevents stacking dialogs when several permission-checked actions fire in a row.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.need_right)
                .setMessage(R.string.opne_right_intro)
                .setPositiveButton(R.string.goto_open_right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system overlay-permission screen for this package; request
                        // code 1 is handled in onActivityResult, which applies the saved mode once
                        // permission is granted.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.now_no_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Toast.makeText(PhoneLightMainActivity.this, getString(R.string.right_not_open), Toast.LENGTH_LONG).show();
                    }
                }).create();
        // Taps outside the dialog don't dismiss it, so the user has to use one of its buttons or
        // go back.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();
    }

    private void startAnimations() {
        // Builds a looping two-frame animation at 600 ms per frame, so one full cycle takes 1.2 s.
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.setOneShot(false);
        drawable.addFrame(getResources().getDrawable(R.drawable.boat_one), 600);
        drawable.addFrame(getResources().getDrawable(R.drawable.boat_two), 600);
        boatImage.setImageDrawable(drawable);
        drawable.start();

        // Clearing before starting restarts each view animation from its beginning if this runs
        // again.
        boatImage.clearAnimation();
        boatImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.boat_translate));

        openCloseButton.clearAnimation();
        openCloseButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.open_close_btn_translate));
    }

    /**
     * 开启护眼
     */
    private void startNightModeService() {
        // Called at the end of every saveAndApply, so the service is started again after each
        // change; the label switches to the stop text, which toggleNightMode reads as the on
        // state.
        startService(new Intent(this, NightModeService.class));
        openCloseButton.setText(getResources().getString(R.string.stop_night_mode));
    }


    /**
     * 结束护眼
     */
    private void stopNightModeService() {
        // Stops the service and restores the start label, which toggleNightMode reads as the off
        // state.
        stopService(new Intent(this, NightModeService.class));
        openCloseButton.setText(getResources().getString(R.string.start_night_mode));
    }

    /**
     * 清除所有装饰的选中背景
     */
    private void clearDecorBackgrounds() {
        // Removes the highlight from all eight decoration images; callers then highlight only the
        // chosen one.
        bambooImage.setBackground(null);
        lotusImage.setBackground(null);
        plumBlossomImage.setBackground(null);
        orchidImage.setBackground(null);
        beautyOneImage.setBackground(null);
        beautyTwoImage.setBackground(null);
        beautyThreeImage.setBackground(null);
        beautyFourImage.setBackground(null);
    }

    /**
     * Relaunches this activity with CLEAR_TOP and an IS_OPEN flag; handleLaunchIntent reads the
     * flag to start or stop the service when the relaunched instance is created.
     */
    private void restartActivity(Boolean isOpen) {
        Intent intent = new Intent(PhoneLightMainActivity.this,
                PhoneLightMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_OPEN", isOpen);
        startActivity(intent);
    }

    /**
     * Handles the four beauty decorations: it stores the key, highlights the matching image, picks
     * its large drawable, then saves and applies. A key outside these four still stores the key
     * and clears the highlights, but keeps the previous decorResId.
     */
    private void selectDecor(String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", key).commit();
        clearDecorBackgrounds();
        switch (key) {
            case "decor_beauty_one":
                beautyOneImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_one_big;
                break;
            case "decor_beauty_two":
                beautyTwoImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_two_big;
                break;
            case "decor_beauty_three":
                beautyThreeImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_three_big;
                break;
            case "decor_beauty_four":
                beautyFourImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                decorResId = R.drawable.beauty_four_big;
                break;
        }
        saveAndApply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_phone_light_main);

        // Order matters: views must be bound before restoreSettings uses them, and listeners are
        // attached only after the stored progress is set, so restoring doesn't trigger
        // saveAndApply.
        bindViews();
        restoreSettings();
        setListeners();
        // Runs last because applying a mode needs the views, the preferences and the listeners in
        // place.
        handleLaunchIntent();
    }

    /**
     * 清除模式选择的背景和颜色选择的选中状态
     */
    private void clearModeBackgrounds() {
        classicImage.setBackground(null);
        ancientImage.setBackground(null);
        settingSunImage.setBackground(null);
        springGreenImage.setBackground(null);
        // Resets the custom-colour tick to the cross icon; only the define mode and the colour
        // picker set it back to the tick.
        colorSelectTagImage.setImageResource(R.drawable.ic_error);
    }

    /**
     * 根据启动参数开启或关闭护眼
     */
    private void handleLaunchIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }
        // A missing extra defaults to true, so a normal launch applies the saved mode; only a
        // relaunch from toggleNightMode with false stops the service.
        boolean isOpen = getIntent().getBooleanExtra("IS_OPEN", true);
        if (isOpen) {
            applySavedMode();
        } else {
            stopNightModeService();
        }
    }

    /**
     * 初始化 SharedPreferences 引用
     */
    private void initPreferences() {
        // Creates the preferences and their single editor lazily, so repeated calls reuse the same
        // objects.
        if (preferences == null) {
            preferences = getSharedPreferences("night_mode", MODE_PRIVATE);
            preferencesEditor = preferences.edit();
        }
    }

    /**
     * 加载 SharedPreferences 中的默认值
     */
    private void loadPreferenceValues() {
        // All four values being 0 also covers a first run where none are stored yet; that run gets
        // alpha 192 while the colours stay 0. A stored black with zero alpha is reset to alpha 192
        // the same way.
        if (preferences.getInt("red", 0) == 0 &&
                preferences.getInt("green", 0) == 0 &&
                preferences.getInt("blue", 0) == 0 &&
                preferences.getInt("alpha", 0) == 0) {
            preferencesEditor.putInt("red", 0).commit();
            preferencesEditor.putInt("green", 0).commit();
            preferencesEditor.putInt("blue", 0).commit();
            preferencesEditor.putInt("alpha", 192).commit();
        }
        // Defaults when a key is unset: opacity 0, 50 for the blue-gone and cold-warm opacities,
        // and -1 (no decoration) for decor_res_id.
        alpha = preferences.getInt("alpha", 0);
        alphaBlueGone = preferences.getInt("alpha_blue_gone", 50);
        alphaColdWarm = preferences.getInt("alpha_cold_warm", 50);
        decorResId = preferences.getInt("decor_res_id", -1);
    }

    private void bindViews() {
        // Looks up every view from activity_phone_light_main; the later methods use these fields
        // without null checks.
        openCloseButton = findViewById(R.id.open_close_btn);
        redSeekBar = findViewById(R.id.sb_red);
        blueSeekBar = findViewById(R.id.sb_blue);
        greenSeekBar = findViewById(R.id.sb_green);
        alphaSeekBar = findViewById(R.id.sb_alpha);

        redValueText = findViewById(R.id.val_red);
        greenValueText = findViewById(R.id.val_green);
        blueValueText = findViewById(R.id.val_blue);
        alphaValueText = findViewById(R.id.val_alpha);

        classicLayout = findViewById(R.id.classic_ll);
        ancientLayout = findViewById(R.id.ancient_ll);
        settingSunLayout = findViewById(R.id.setting_sun_ll);
        springGreenLayout = findViewById(R.id.spring_green_ll);
        classicImage = findViewById(R.id.classic_iv);
        ancientImage = findViewById(R.id.ancient_iv);
        settingSunImage = findViewById(R.id.setting_sun_iv);
        springGreenImage = findViewById(R.id.spring_green_iv);
        colorSelectImage = findViewById(R.id.color_select_iv);
        colorSelectTagImage = findViewById(R.id.color_select_tag_iv);
        bambooImage = findViewById(R.id.bamboo_iv);
        lotusImage = findViewById(R.id.lotus_iv);
        orchidImage = findViewById(R.id.orchid_iv);
        plumBlossomImage = findViewById(R.id.plum_blossom_iv);
        beautyOneImage = findViewById(R.id.beauty_one_iv);
        beautyTwoImage = findViewById(R.id.beauty_two_iv);
        beautyThreeImage = findViewById(R.id.beauty_three_iv);
        beautyFourImage = findViewById(R.id.beauty_four_iv);
        wordButton = findViewById(R.id.word_btn);

        blueGoneSeekBar = findViewById(R.id.sb_blue_gone);
        blueGoneValueText = findViewById(R.id.val_blue_gone);
        coldWarmSeekBar = findViewById(R.id.sb_cold_warm);
        coldWarmValueText = findViewById(R.id.val_cold_warm);
        coldWarmView = findViewById(R.id.cold_warm_view);
        lightValueText = findViewById(R.id.light_value_tv);
        boatImage = findViewById(R.id.boat_iv);
        userFeedbackText = findViewById(R.id.user_feedback_tv);
        privacyText = findViewById(R.id.privacy_tv);
    }

    /**
     * 切换护眼模式：开或关
     */
    private void toggleNightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        // The button label holds the on/off state. If it shows the start text, the service is off,
        // so isOpen becomes true and the relaunch starts it; otherwise the relaunch stops it.
        boolean isOpen = getResources().getString(R.string.start_night_mode).contentEquals(openCloseButton.getText());
        restartActivity(isOpen);
    }

    /**
     * 应用已保存的模式（包括颜色、透明度和装饰）
     */
    private void applySavedMode() {
        // Pushes the stored opacities onto the sliders first. Any setProgress that changes a value
        // goes through onProgressChanged with fromUser false, which skips the mode-switching
        // branches but still calls saveAndApply.
        syncSeekBarsOnce();

        // Re-read from storage so the service receives the persisted decoration.
        decorResId = preferences.getInt("decor_res_id", -1);
        highlightSavedDecor();

        // A missing key or an unknown value falls back to classic. Every case except cold-warm
        // hides the cold-warm view. The blue-gone and cold-warm selectors set fields and the mode
        // key but don't call saveAndApply themselves.
        switch (preferences.getString("key_mode", "mode_classic")) {
            case "mode_ancient":
                hideColdWarmView();
                selectAncientMode();
                break;
            case "mode_setting_sun":
                hideColdWarmView();
                selectSettingSunMode();
                break;
            case "mode_spring_green":
                hideColdWarmView();
                selectSpringGreenMode();
                break;
            case "mode_blue_gone":
                hideColdWarmView();
                selectBlueGoneMode();
                break;
            case "mode_cold_warm":
                selectColdWarmMode();
                break;
            case "mode_define":
                hideColdWarmView();
                selectDefineMode();
                break;
            case "mode_classic":
            default:
                hideColdWarmView();
                selectClassicMode();
                break;
        }
    }

    private void setListeners() {
        //模式
        classicLayout.setOnClickListener(this);
        ancientLayout.setOnClickListener(this);
        settingSunLayout.setOnClickListener(this);
        springGreenLayout.setOnClickListener(this);

        //seekbar
        alphaSeekBar.setOnSeekBarChangeListener(this);
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);
        blueGoneSeekBar.setOnSeekBarChangeListener(this);
        coldWarmSeekBar.setOnSeekBarChangeListener(this);
        //open or close button
        openCloseButton.setOnClickListener(this);
        colorSelectImage.setOnClickListener(this);
        bambooImage.setOnClickListener(this);
        lotusImage.setOnClickListener(this);
        orchidImage.setOnClickListener(this);
        plumBlossomImage.setOnClickListener(this);
        beautyOneImage.setOnClickListener(this);
        beautyTwoImage.setOnClickListener(this);
        beautyThreeImage.setOnClickListener(this);
        beautyFourImage.setOnClickListener(this);
        wordButton.setOnClickListener(this);
        userFeedbackText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
    }

    /**
     * 保存设置并将值同步到 NightModeService
     */
    private void saveAndApply() {
        // Without the overlay permission nothing below is stored, sent to the service or started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        // These puts are batched in the shared editor and written by the single commit below.
        preferencesEditor.putInt("red", red);
        preferencesEditor.putInt("green", green);
        preferencesEditor.putInt("blue", blue);
        preferencesEditor.putInt("alpha", alpha);
        preferencesEditor.putInt("alpha_blue_gone", alphaBlueGone);
        preferencesEditor.putInt("alpha_cold_warm", alphaColdWarm);
        preferencesEditor.putInt("decor_res_id", decorResId);

        NightModeService.red = red;
        NightModeService.green = green;
        NightModeService.blue = blue;
        // Reads the mode key that the calling select method committed just before, so the opacity
        // choice follows the newly selected mode. Example: in mode_blue_gone with alphaBlueGone 66
        // the service gets alpha 66, while the alpha field is still stored unchanged under its own
        // key.
        String modeKey = preferences.getString("key_mode", "mode_classic");
        int applyAlpha;
        if ("mode_blue_gone".equals(modeKey)) {
            hideColdWarmView();
            applyAlpha = alphaBlueGone;
        } else if ("mode_cold_warm".equals(modeKey)) {
            applyAlpha = alphaColdWarm;
        } else {
            hideColdWarmView();
            applyAlpha = alpha;
        }
        NightModeService.alpha = applyAlpha;
        NightModeService.decorResId = decorResId;

        Log.e("asd", red + " " + NightModeService.red);
        // Commits the batched values, then starts the service after its static fields have already
        // been set above.
        preferencesEditor.commit();
        startNightModeService();
    }

    /**
     * 显示自定义颜色选取框
     */
    private void showColorPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        // The picker opens with red as its initial colour; the callback runs only when the user
        // picks a colour.
        ColorPickerDialog picker = new ColorPickerDialog(this, Color.RED, getString(R.string.color_select), new ColorPickerDialog.ColorPickListener() {
            @Override
            public void onColorPicked(int color) {
                // mode_define is committed before saveAndApply, so the general alpha is used. The
                // picked colour is then stored as red/green/blue for selectDefineMode to reload.
                preferencesEditor.putString("key_mode", "mode_define").commit();
                clearModeBackgrounds();

                red = Color.red(color);
                green = Color.green(color);
                blue = Color.blue(color);
                colorSelectTagImage.setImageResource(R.drawable.ic_right);
                saveAndApply();
            }
        });
        picker.show();
    }

    private void hideColdWarmView() {
        // Sets GONE only when the view isn't already gone.
        if (coldWarmView.getVisibility() != View.GONE) {
            coldWarmView.setVisibility(View.GONE);
        }
    }

    /**
     * Preset colour (90, 60, 26) with the general alpha; the mode key is committed first so
     * saveAndApply picks that alpha.
     */
    private void selectAncientMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_mode", "mode_ancient").commit();
        clearModeBackgrounds();
        ancientImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        red = 90;
        green = 60;
        blue = 26;
        saveAndApply();
    }

    /**
     * Only switches state: it sets no highlight, reloads the stored blue-gone opacity and sets the
     * colour to (255, 125, 0). It doesn't save or start the service, so callers rely on a later
     * saveAndApply, as in onProgressChanged.
     */
    private void selectBlueGoneMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        clearModeBackgrounds();
        preferencesEditor.putString("key_mode", "mode_blue_gone").commit();
        alphaBlueGone = preferences.getInt("alpha_blue_gone", 50);
        red = 255;
        green = 125;
        blue = 0;
    }

    /**
     * Colour (0, 0, 0) with the general alpha; this mode is also chosen when the alpha slider is
     * moved by hand in blue-gone or cold-warm mode.
     */
    private void selectClassicMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_mode", "mode_classic").commit();
        clearModeBackgrounds();
        classicImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        red = 0;
        green = 0;
        blue = 0;
        saveAndApply();
    }

    /**
     * Like selectBlueGoneMode, but shows the cold-warm view and uses colour (255, 65, 0) with the
     * stored cold-warm opacity; it doesn't call saveAndApply.
     */
    private void selectColdWarmMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        if (coldWarmView.getVisibility() != View.VISIBLE) {
            coldWarmView.setVisibility(View.VISIBLE);
        }
        clearModeBackgrounds();
        preferencesEditor.putString("key_mode", "mode_cold_warm").commit();
        alphaColdWarm = preferences.getInt("alpha_cold_warm", 50);
        red = 255;
        green = 65;
        blue = 0;
    }

    /**
     * Reloads the last saved colour, which the colour picker or the sliders wrote through
     * saveAndApply, and applies it again with the general alpha.
     */
    private void selectDefineMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_mode", "mode_define").commit();
        clearModeBackgrounds();
        colorSelectTagImage.setImageResource(R.drawable.ic_right);
        red = preferences.getInt("red", 0);
        green = preferences.getInt("green", 0);
        blue = preferences.getInt("blue", 0);
        saveAndApply();
    }

    /**
     * Preset colour (48, 0, 8) with the general alpha.
     */
    private void selectSettingSunMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_mode", "mode_setting_sun").commit();
        clearModeBackgrounds();
        settingSunImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        red = 48;
        green = 0;
        blue = 8;
        saveAndApply();
    }

    /**
     * Preset colour (63, 70, 25) with the general alpha.
     */
    private void selectSpringGreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_mode", "mode_spring_green").commit();
        clearModeBackgrounds();
        springGreenImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        red = 63;
        green = 70;
        blue = 25;
        saveAndApply();
    }

    /**
     * Stores the bamboo key, highlights the image and sets its drawable as decorResId before
     * saving, so the service receives the new decoration.
     */
    private void selectBambooDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", "decor_bamboo").commit();
        clearDecorBackgrounds();
        bambooImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.bamboo;
        saveAndApply();
    }

    /**
     * 同步已保存的装饰选中状态（UI only）
     */
    private void highlightSavedDecor() {
        clearDecorBackgrounds();
        // Only the highlight is restored here; decorResId comes separately from decor_res_id.
        // decor_none or any unknown key leaves every image unhighlighted.
        switch (preferences.getString("key_decor", "decor_none")) {
            case "decor_bamboo":
                bambooImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_lotus":
                lotusImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_orchid":
                orchidImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_plum_blossom":
                plumBlossomImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_beauty_one":
                beautyOneImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_beauty_two":
                beautyTwoImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_beauty_three":
                beautyThreeImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
            case "decor_beauty_four":
                beautyFourImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
                break;
        }
    }

    /**
     * Same steps as the bamboo decoration, using the lotus key and drawable.
     */
    private void selectLotusDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", "decor_lotus").commit();
        clearDecorBackgrounds();
        lotusImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.lotus;
        saveAndApply();
    }

    /**
     * Stores decor_none and decorResId -1, the pair that means no decoration, and applies them.
     */
    private void clearDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", "decor_none").commit();
        clearDecorBackgrounds();
        decorResId = -1;
        saveAndApply();
    }

    /**
     * Same steps as the bamboo decoration, using the orchid key and drawable.
     */
    private void selectOrchidDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", "decor_orchid").commit();
        clearDecorBackgrounds();
        orchidImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.orchid;
        saveAndApply();
    }

    /**
     * Same steps as the bamboo decoration, using the plum-blossom key and drawable.
     */
    private void selectPlumBlossomDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog();
                return;
            }
        }

        preferencesEditor.putString("key_decor", "decor_plum_blossom").commit();
        clearDecorBackgrounds();
        plumBlossomImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.plum_blossom;
        saveAndApply();
    }

    /**
     * 从 SharedPreferences 初始化 SeekBar 进度（仅执行一次）
     */
    @SuppressLint("SetTextI18n")
    private void syncSeekBarsOnce() {
        // Later calls return at once, so slider taps after the first don't overwrite the user's
        // positions with stored values.
        if (seekBarsSynced) {
            return;
        }
        seekBarsSynced = true;
        // alphaSeekBar's progress is set only here, not in restoreSettings.
        alphaSeekBar.setProgress(alpha);
        alphaValueText.setText(alpha * 100 / 255 + " %");

        // The stored opacity is two thirds of the slider scale, so it is multiplied by 3/2. For
        // example, 50 becomes progress 75, shown as 75 * 100 / 255 = 29 %.
        blueGoneSeekBar.setProgress(alphaBlueGone * 3 / 2);
        blueGoneValueText.setText(alphaBlueGone * 3 / 2 * 100 / 255 + " %");
        coldWarmSeekBar.setProgress(alphaColdWarm * 3 / 2);
        coldWarmValueText.setText(alphaColdWarm * 3 / 2 * 100 / 255 + " %");
    }

    /**
     * Accuracy changes need no handling; only onSensorChanged updates the display.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Request 1 returns from the overlay-permission screen; request 2 returns from
     * MakeWordActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Below M this branch does nothing, since the dialog that leads here is only shown on
            // M and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.right_not_open), Toast.LENGTH_LONG).show();
                } else {
                    applySavedMode();
                }
            }
        } else if (requestCode == 2) {
            // A successful return from MakeWordActivity starts the service again with the current
            // static values.
            if (resultCode == RESULT_OK) {
                startNightModeService();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Mode and decoration taps first sync the sliders once, so the stored opacities are on
        // screen before the first change is applied.
        switch (v.getId()) {
            case R.id.classic_ll:
                syncSeekBarsOnce();
                selectClassicMode();
                break;
            case R.id.ancient_ll:
                syncSeekBarsOnce();
                selectAncientMode();
                break;
            case R.id.setting_sun_ll:
                syncSeekBarsOnce();
                selectSettingSunMode();
                break;
            case R.id.spring_green_ll:
                syncSeekBarsOnce();
                selectSpringGreenMode();
                break;
            case R.id.open_close_btn:
                toggleNightMode();
                break;
            case R.id.color_select_iv:
                syncSeekBarsOnce();
                showColorPicker();
                break;
            case R.id.bamboo_iv:
                syncSeekBarsOnce();
                // Tapping the decoration that is already saved clears it; tapping any other one
                // selects it. The same toggle applies to each decoration case below.
                if ("decor_bamboo".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectBambooDecor();
                }
                break;
            case R.id.lotus_iv:
                syncSeekBarsOnce();
                if ("decor_lotus".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectLotusDecor();
                }
                break;
            case R.id.orchid_iv:
                syncSeekBarsOnce();
                if ("decor_orchid".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectOrchidDecor();
                }
                break;
            case R.id.plum_blossom_iv:
                syncSeekBarsOnce();
                if ("decor_plum_blossom".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectPlumBlossomDecor();
                }
                break;
            case R.id.beauty_one_iv:
                syncSeekBarsOnce();
                if ("decor_beauty_one".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectDecor("decor_beauty_one");
                }
                break;
            case R.id.beauty_two_iv:
                syncSeekBarsOnce();
                if ("decor_beauty_two".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectDecor("decor_beauty_two");
                }
                break;
            case R.id.beauty_three_iv:
                syncSeekBarsOnce();
                if ("decor_beauty_three".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectDecor("decor_beauty_three");
                }
                break;
            case R.id.beauty_four_iv:
                syncSeekBarsOnce();
                if ("decor_beauty_four".equals(preferences.getString("key_decor", "decor_none"))) {
                    clearDecor();
                } else {
                    selectDecor("decor_beauty_four");
                }
                break;
            case R.id.word_btn:
                // This button checks the permission itself before opening MakeWordActivity with
                // request code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        showPermissionDialog();
                        return;
                    }
                }

                syncSeekBarsOnce();
                Intent makeWordIntent = new Intent(this, MakeWordActivity.class);
                startActivityForResult(makeWordIntent, 2);
                break;
            case R.id.user_feedback_tv:
                // The feedback and privacy screens open without the overlay-permission check.
                Intent feedIntent = new Intent(this, UserFeedbackActivity.class);
                startActivity(feedIntent);
                break;
            case R.id.privacy_tv:
                Intent privacyIntent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(PhoneLightMainActivity.this);
        // Stops light-sensor updates while the activity is not in the foreground; onResume
        // registers again.
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Moving the alpha slider by hand in blue-gone or cold-warm mode first switches to
        // classic, which resets the colour to black and saves; the new alpha then takes over in
        // the final saveAndApply.
        if (seekBar == alphaSeekBar && fromUser) {
            //如果是滤蓝或冷暖黄则切换到经典模式
            if ("mode_blue_gone".equals(preferences.getString("key_mode", "mode_classic")) ||
                    "mode_cold_warm".equals(preferences.getString("key_mode", "mode_classic"))) {
                selectClassicMode();
            }
            alpha = progress;
            alphaValueText.setText(alpha * 100 / 255 + " %");
        }
        // The colour sliders also react to programmatic progress changes, not only to user drags.
        if (seekBar == redSeekBar) {
            red = progress;
            redValueText.setText(red * 100 / 255 + " %");
        }
        if (seekBar == blueSeekBar) {
            blue = progress;
            blueValueText.setText(blue * 100 / 255 + " %");
        }
        if (seekBar == greenSeekBar) {
            green = progress;
            greenValueText.setText(green * 100 / 255 + " %");
        }
        // A user drag on the blue-gone slider switches to that mode if needed and stores two
        // thirds of the progress. For example, progress 100 gives 66, shown as 66 * 3 / 2 = 99,
        // which is 38 %.
        if (seekBar == blueGoneSeekBar && fromUser) {
            if (!"mode_blue_gone".equals(preferences.getString("key_mode", "mode_classic"))) {
                selectBlueGoneMode();
            }
            alphaBlueGone = progress * 2 / 3;
            blueGoneValueText.setText(alphaBlueGone * 3 / 2 * 100 / 255 + " %");
        }

        if (seekBar == coldWarmSeekBar && fromUser) {
            if (!"mode_cold_warm".equals(preferences.getString("key_mode", "mode_classic"))) {
                selectColdWarmMode();
            }

            // Same scaling as blue-gone: progress 255 gives 170, which is shown back as 255, or
            // 100 %.
            alphaColdWarm = progress * 2 / 3;
            coldWarmValueText.setText(alphaColdWarm * 3 / 2 * 100 / 255 + " %");
        }
        // Runs on every progress change, whether from the user or from code, so each change is
        // persisted and the service started again; without permission it shows the dialog instead.
        saveAndApply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the values once more when a drag ends.
        saveAndApply();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(PhoneLightMainActivity.this);
        // Registers for the light sensor at UI rate; sensorManager was obtained in onCreate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            sensorEventCount++;
            // Only every third event updates the text: counts 1 and 2 return early, count 3 is
            // shown, and so on.
            if (sensorEventCount % 3 != 0) {
                return;
            }
            // values[0] of a light sensor is the ambient light in lux, shown truncated to an int.
            float lightValue = event.values[0];
            lightValueText.setText("" + (int) lightValue);
        }
    }
}
