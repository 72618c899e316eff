/*
 * Lets the user tint the screen: four seek bars set red, green, blue and alpha in 0–255, four
 * preset modes and a color picker set the RGB channels, and four image toggles pick a decoration
 * drawable. Each change ends in saveAndApply, which writes the values to the "night_mode"
 * preferences, copies them into NightModeService's static fields and starts that service. On
 * Android M and later every action first checks overlay permission and shows a settings dialog
 * instead when it is missing. The on/off button relaunches this activity with an IS_OPEN extra,
 * which applyStartupState reads to restore the saved mode or stop the service.
 */
package com.liu.night.phone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liu.night.phone.util.FeatureSwitch;
import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click and seek bar listener, so onClick dispatches by view id and
 * onProgressChanged by comparing the seek bar reference.
 */
public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    TextView openCloseButton;   //开关按钮

    SeekBar redSeekBar;         //红色调节SeekBar
    SeekBar greenSeekBar;       //绿色调节SeekBar
    SeekBar blueSeekBar;        //蓝色调节SeekBar
    SeekBar alphaSeekBar;       //透明度调节SeekBar

    /**
     * Channel values are 0–255, matching the seek bar maximum; the preset modes overwrite red,
     * green and blue but leave alpha as it was.
     */
    int red;                     //红色值
    int green;                   //绿色值
    int blue;                    //蓝色值
    int alpha;                   //颜色透明度

    /**
     * Each label shows its channel as an integer percentage, value * 100 / 255.
     */
    TextView redValue;          //显示当前比例
    TextView greenValue;
    TextView blueValue;
    TextView alphaValue;
    Button wordButton;

    private LinearLayout classicLayout;      //经典
    private ImageView classicImage;          //图片

    private LinearLayout ancientLayout;      //古典
    private ImageView ancientImage;      //图片

    private LinearLayout settingSunLayout;       //夕阳红
    private ImageView settingSunImage;           //图片

    private LinearLayout springGreenLayout;      //春绿
    private ImageView springGreenImage;          //图片

    private ImageView colorSelectImage;          //颜色选择
    private ImageView colorSelectTagImage;       //颜色选择的标记

    private ImageView bambooImage;       //竹子贴图
    private ImageView lotusImage;
    private ImageView orchidImage;
    private ImageView plumBlossomImage;

    private AlertDialog permissionDialog = null;

    /**
     * Created lazily by initPreferences; the "night_mode" file is the same one MakeWordActivity
     * writes its text into.
     */
    SharedPreferences preferences = null;
    SharedPreferences.Editor editor = null;
    /**
     * Drawable id of the selected decoration, or -1 for none; saved as decor_res_id and passed to
     * NightModeService.
     */
    int decorResId = -1;

    /**
     * Removes the highlight from all four decor images, so only the one the caller marks
     * afterwards stays highlighted.
     */
    private void clearDecorBackgrounds() {
        bambooImage.setBackground(null);
        lotusImage.setBackground(null);
        plumBlossomImage.setBackground(null);
        orchidImage.setBackground(null);
    }

    /**
     * 重启当前Activity
     *
     * @param flag 是否开启，true为开启，false为关闭
     */
    private void restartActivity(Boolean flag) {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above the existing MainActivity; with the
        // standard launch mode that instance is recreated, so onCreate runs again and
        // applyStartupState sees the new IS_OPEN extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_OPEN", flag);
        startActivity(intent);
    }

    /**
     * 清空模式选择背景并重置自定义颜色标记
     */
    private void clearModeBackgrounds() {
        classicImage.setBackground(null);
        ancientImage.setBackground(null);
        settingSunImage.setBackground(null);
        springGreenImage.setBackground(null);
        // The cross icon marks the custom color as not selected; selectDefineMode and the color
        // picker switch it to the check icon after calling this.
        colorSelectTagImage.setImageResource(R.drawable.ic_error);
    }

    /**
     * 根据上次状态恢复界面，权限不足时弹出权限提示
     */
    private void applyStartupState() {
        // Checked first so that no saved mode is applied and the service is not started without
        // overlay permission; onActivityResult resumes with applySavedMode once permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        // A missing extra counts as open, so a normal launch restores the last mode and starts the
        // service; only a relaunch from the toggle with false stops it.
        if (getIntent().getBooleanExtra("IS_OPEN", true)) {
            applySavedMode();
        } else {
            stopNightService();
        }
    }


    /**
     * 创建偏好对象
     */
    private void initPreferences() {
        if (preferences == null) {
            // MODE_PRIVATE keeps the file to this app; one editor is created here and reused for
            // every later write.
            preferences = getSharedPreferences("night_mode", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    /**
     * 默认颜色值，第一次进入时使用
     * 默认为黑色
     */
    private void initDefaultColors() {
        // An unset key reads as 0, so this also runs when all four saved values happen to be 0; it
        // then stores black with alpha 192, which the label shows as 192 * 100 / 255 = 75 %.
        if (preferences.getInt("red", 0) == 0 && preferences.getInt("green", 0) == 0 && preferences.getInt("blue", 0) == 0 && preferences.getInt("alpha", 0) == 0) {
            editor.putInt("red", 0).commit();
            editor.putInt("green", 0).commit();
            editor.putInt("blue", 0).commit();
            editor.putInt("alpha", 192).commit();
        }
    }

    /**
     * 绑定 View 与布局 id
     */
    private void bindViews() {
        openCloseButton = findViewById(R.id.open_close_btn);
        redSeekBar = findViewById(R.id.sb_red);
        blueSeekBar = findViewById(R.id.sb_blue);
        greenSeekBar = findViewById(R.id.sb_green);
        alphaSeekBar = findViewById(R.id.sb_alpha);
        redValue = findViewById(R.id.val_red);
        greenValue = findViewById(R.id.val_green);
        blueValue = findViewById(R.id.val_blue);
        alphaValue = findViewById(R.id.val_alpha);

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
        wordButton = findViewById(R.id.word_btn);
    }

    /**
     * 设置监听器：点击事件 + 滑动条
     */
    private void setListeners() {
        classicLayout.setOnClickListener(this);
        ancientLayout.setOnClickListener(this);
        settingSunLayout.setOnClickListener(this);
        springGreenLayout.setOnClickListener(this);

        alphaSeekBar.setOnSeekBarChangeListener(this);
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);

        openCloseButton.setOnClickListener(this);
        colorSelectImage.setOnClickListener(this);

        bambooImage.setOnClickListener(this);
        lotusImage.setOnClickListener(this);
        orchidImage.setOnClickListener(this);
        plumBlossomImage.setOnClickListener(this);
        wordButton.setOnClickListener(this);
    }

    /**
     * 开启按钮逻辑：核对权限后重启界面以切换服务
     */
    private void onToggleClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        // The button carries the start label while the service is off, so a match means the tap
        // should switch it on and the relaunch gets true; otherwise it gets false.
        boolean isOpen = openCloseButton.getText().toString().equals(getResources().getString(R.string.start));
        this.restartActivity(isOpen);
    }

    /**
     * 根据 SharedPreferences 中已保存的模式恢复界面并应用
     */
    private void applySavedMode() {
        // The decoration id is restored before the mode so that the saveAndApply run by the
        // selected mode sends the saved decoration along.
        decorResId = preferences.getInt("decor_res_id", -1);
        highlightSavedDecor();
        // Each branch sets the channel values, highlights its entry and ends in saveAndApply; an
        // unknown stored mode falls back to classic.
        switch (preferences.getString("key_mode", "mode_classic")) {
            case "mode_classic":
                selectClassicMode();
                break;
            case "mode_ancient":
                selectAncientMode();
                break;
            case "mode_setting_sun":
                selectSettingSunMode();
                break;
            case "mode_spring_green":
                selectSpringGreenMode();
                break;
            case "mode_define":
                selectDefineMode();
                break;
            default:
                selectClassicMode();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_close_btn:
                onToggleClicked();
                break;
            case R.id.classic_ll:
                selectClassicMode();
                break;
            case R.id.ancient_ll:
                selectAncientMode();
                break;
            case R.id.setting_sun_ll:
                selectSettingSunMode();
                break;
            case R.id.spring_green_ll:
                selectSpringGreenMode();
                break;
            case R.id.color_select_iv:
                showColorPicker();
                break;
            case R.id.bamboo_iv:
                // Tapping the decoration that is already saved clears it, so each image toggles on
                // and off, while tapping a different one replaces the current choice; the same
                // pattern holds for the three cases below.
                if ("decor_bamboo".equals(preferences.getString("key_decor", "decor_none"))) {
                    selectNoDecor();
                } else {
                    selectBambooDecor();
                }
                break;
            case R.id.lotus_iv:
                if ("decor_lotus".equals(preferences.getString("key_decor", "decor_none"))) {
                    selectNoDecor();
                } else {
                    selectLotusDecor();
                }
                break;
            case R.id.orchid_iv:
                if ("decor_orchid".equals(preferences.getString("key_decor", "decor_none"))) {
                    selectNoDecor();
                } else {
                    selectOrchidDecor();
                }
                break;
            case R.id.plum_blossom_iv:
                if ("decor_plum_blossom".equals(preferences.getString("key_decor", "decor_none"))) {
                    selectNoDecor();
                } else {
                    selectPlumBlossomDecor();
                }
                break;
            case R.id.word_btn:
                // The text editor opens only with overlay permission; request code 2 is answered
                // in onActivityResult, which starts the service again when MakeWordActivity
                // returns RESULT_OK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MainActivity.this)) {
                    showOverlayPermissionDialog();
                    break;
                } else {
                    Intent intent = new Intent(MainActivity.this, MakeWordActivity.class);
                    startActivityForResult(intent, 2);
                    break;
                }
        }
    }

    /**
     * 将当前颜色与贴图保存进 SharedPreference 并启动服务
     */
    private void saveAndApply() {
        // The guard is repeated here because seek bar moves reach this method directly, without
        // passing through the checks in the select methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        // The puts are only staged; the single commit below writes all five values synchronously.
        editor.putInt("red", red);
        editor.putInt("green", green);
        editor.putInt("blue", blue);
        editor.putInt("alpha", alpha);
        editor.putInt("decor_res_id", decorResId);
        // The static fields are assigned before startService, so the values are already in place
        // when the service gets its start intent.
        NightModeService.red = red;
        NightModeService.green = green;
        NightModeService.blue = blue;
        NightModeService.alpha = alpha;
        NightModeService.decorResId = decorResId;
        Log.e("asd", red + " " + NightModeService.red);
        editor.commit();
        // Calling startService on a running service delivers another start command to the same
        // instance, so every change re-sends the values without creating a second service.
        startNightService();
    }

    /**
     * 显示颜色选择窗口，确认后保存自定义颜色
     */
    private void showColorPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        new ColorPickerDialog(MainActivity.this, Color.RED,
                getString(R.string.color_select),
                new ColorPickerDialog.ColorPickListener() {
                    @Override
                    public void onColorPicked(int pickedColor) {
                        // Only the RGB channels of the picked color are used and alpha keeps its
                        // current value; a pick of 0xFF336699 gives red 51, green 102 and blue
                        // 153. Storing mode_define lets a later start restore these values through
                        // selectDefineMode.
                        editor.putString("key_mode", "mode_define").commit();
                        clearModeBackgrounds();
                        MainActivity.this.red = Color.red(pickedColor);
                        MainActivity.this.green = Color.green(pickedColor);
                        MainActivity.this.blue = Color.blue(pickedColor);
                        colorSelectTagImage.setImageResource(R.drawable.ic_right);
                        MainActivity.this.saveAndApply();
                    }
                }).show();
    }

    /**
     * 选择自定义模式的颜色
     */
    private void selectDefineMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_mode", "mode_define").commit();
        clearModeBackgrounds();
        colorSelectTagImage.setImageResource(R.drawable.ic_right);
        // Restores red, green and blue from the last saved values, which may come from the picker
        // or from the seek bars; alpha stays as it was loaded.
        red = preferences.getInt("red", 0);
        green = preferences.getInt("green", 0);
        blue = preferences.getInt("blue", 0);
        saveAndApply();
    }

    /**
     * 选择春绿模式的颜色
     */
    private void selectSpringGreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_mode", "mode_spring_green").commit();
        clearModeBackgrounds();
        // 替换背景图为 mode_change_btn_bg
        springGreenImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        // Fixed preset channels; alpha is not touched, so the tint keeps the current transparency.
        red = 63;
        green = 70;
        blue = 25;
        saveAndApply();
    }

    /**
     * 选择夕阳红模式的颜色
     */
    private void selectSettingSunMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_mode", "mode_setting_sun").commit();
        clearModeBackgrounds();
        // 替换背景图为 mode_change_btn_bg
        settingSunImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        // Same steps as the other presets: clear every highlight, mark this entry, set the
        // channels, then save and apply.
        red = 48;
        green = 0;
        blue = 8;
        saveAndApply();
    }

    /**
     * 选择古典模式的颜色
     */
    private void selectAncientMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_mode", "mode_ancient").commit();
        clearModeBackgrounds();
        // 替换背景图为 mode_change_btn_bg
        ancientImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        red = 90;
        green = 60;
        blue = 26;
        saveAndApply();
    }

    /**
     * 选择经典模式的颜色
     */
    private void selectClassicMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_mode", "mode_classic").commit();
        clearModeBackgrounds();
        // 替换背景图为 mode_change_btn_bg
        classicImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        // All-zero RGB gives a black overlay whose darkness comes only from alpha.
        red = 0;
        green = 0;
        blue = 0;
        saveAndApply();
    }

    /**
     * The key_decor string records which image is highlighted, while decorResId carries the
     * drawable id sent to the service; the key is committed here and the id through saveAndApply.
     * The other decor methods differ only in key, image and drawable.
     */
    private void selectBambooDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_decor", "decor_bamboo").commit();
        clearDecorBackgrounds();
        bambooImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.bamboo;
        saveAndApply();
    }

    private void selectLotusDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_decor", "decor_lotus").commit();
        clearDecorBackgrounds();
        lotusImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.lotus;
        saveAndApply();
    }

    private void selectOrchidDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_decor", "decor_orchid").commit();
        clearDecorBackgrounds();
        orchidImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.orchid;
        saveAndApply();
    }

    private void selectPlumBlossomDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_decor", "decor_plum_blossom").commit();
        clearDecorBackgrounds();
        plumBlossomImage.setBackgroundResource(R.drawable.mode_change_btn_bg);
        decorResId = R.drawable.plum_blossom;
        saveAndApply();
    }

    private void selectNoDecor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
            return;
        }
        editor.putString("key_decor", "decor_none").commit();
        clearDecorBackgrounds();
        // -1 means no decoration, both in decorResId and in the saved decor_res_id.
        decorResId = -1;
        saveAndApply();
    }

    /**
     * 根据保存的贴图状态初始化高亮
     */
    private void highlightSavedDecor() {
        // Restores only the highlight; callers read decorResId separately from decor_res_id. A
        // saved value matching no case leaves every image unmarked.
        clearDecorBackgrounds();
        String saved = preferences.getString("key_decor", "decor_none");
        switch (saved) {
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
            case "decor_none":
                break;
        }
    }

    /**
     * 初始化 SeekBar 的最大值和默认值
     */
    private void initSeekBars() {
        // 255 matches the 8-bit range of a color channel, so progress maps one to one onto the
        // channel value.
        redSeekBar.setMax(255);
        blueSeekBar.setMax(255);
        greenSeekBar.setMax(255);
        alphaSeekBar.setMax(255);

        // Preferences must exist before the defaults and values below are read, and this is the
        // first place onCreate creates them.
        this.initPreferences();
        this.initDefaultColors();

        this.red = preferences.getInt("red", 0);
        this.green = preferences.getInt("green", 0);
        this.blue = preferences.getInt("blue", 0);
        this.alpha = preferences.getInt("alpha", 0);
        this.decorResId = preferences.getInt("decor_res_id", -1);

        redSeekBar.setProgress(this.red);
        blueSeekBar.setProgress(this.blue);
        greenSeekBar.setProgress(this.green);
        alphaSeekBar.setProgress(this.alpha);

        // Integer division truncates: a value of 128 shows as 128 * 100 / 255 = 50 %.
        redValue.setText((this.red * 100 / 255) + " %");
        blueValue.setText((this.blue * 100 / 255) + " %");
        greenValue.setText((this.green * 100 / 255) + " %");
        alphaValue.setText((this.alpha * 100 / 255) + " %");

        // The service's static fields are filled with the saved values even before the service is
        // started.
        NightModeService.red = this.red;
        NightModeService.green = this.green;
        NightModeService.blue = this.blue;
        NightModeService.alpha = this.alpha;
    }

    /**
     * 弹出悬浮窗权限申请提示，跳转至系统设置并提供"暂不开启"选项
     */
    private void showOverlayPermissionDialog() {
        // Resets the toggle to its off label, so the next toggle tap asks to switch on again.
        openCloseButton.setText(getString(R.string.start));
        // Keeps repeated taps from stacking several dialogs.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.need_right)
                .setMessage(R.string.opne_right_intro)
                .setPositiveButton(R.string.goto_open_right,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system overlay permission screen for this package; its
                                // result comes back to onActivityResult with request code 1.
                                Intent it = new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(it, 1);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(R.string.now_no_open,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Toast.makeText(MainActivity.this, getString(R.string.right_not_open), Toast.LENGTH_LONG).show();
                            }
                        })
                .create();
        // Touches outside the dialog do not dismiss it, so the user has to choose one of the two
        // buttons or go back.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();
    }

    /**
     * 启动服务并同步按钮状态
     */
    private void startNightService() {
        startService(new Intent(MainActivity.this, NightModeService.class));
        // The label now reads stop, which onToggleClicked uses to decide that the next tap turns
        // the service off.
        openCloseButton.setText(getResources().getString(R.string.stop));
        // Sets AppCompat day mode as the default for this app's activities.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 停止服务并同步按钮状态
     */
    private void stopNightService() {
        stopService(new Intent(MainActivity.this, NightModeService.class));
        openCloseButton.setText(getResources().getString(R.string.start));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes back from the permission screen; the check is repeated because
        // returning from settings does not report whether access was granted.
        if (requestCode == 1) {
            // 悬浮窗权限申请回调，授权成功后自动恢复上次状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(MainActivity.this, getString(R.string.right_not_open), Toast.LENGTH_LONG).show();
                } else {
                    applySavedMode();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Request code 2 comes back from MakeWordActivity after it saved its text; the service
            // is started again with no other change.
            startNightService();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When FeatureSwitch.isDisabled() returns true, the status bar takes the background color.
        if (FeatureSwitch.isDisabled()) {
            StatusBarUtil.applyStatusBar(this, R.color.colorBackground);
        }
        this.setContentView(R.layout.activity_main);
        this.bindViews();
        this.initSeekBars();
        // Listeners are attached after initSeekBars sets the progress values, so those calls do
        // not reach onProgressChanged and its saveAndApply; applyStartupState runs last, once
        // views and values are ready.
        this.setListeners();
        this.applyStartupState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // fromUser is ignored, so setProgress calls made after the listener is attached also save
        // and apply.
        if (seekBar == this.alphaSeekBar) {
            this.alpha = progress;
        }

        if (seekBar == this.redSeekBar) {
            this.red = progress;
        }

        if (seekBar == this.blueSeekBar) {
            this.blue = progress;
        }

        if (seekBar == this.greenSeekBar) {
            this.green = progress;
        }

        redValue.setText((this.red * 100 / 255) + " %");
        blueValue.setText((this.blue * 100 / 255) + " %");
        greenValue.setText((this.green * 100 / 255) + " %");
        alphaValue.setText((this.alpha * 100 / 255) + " %");
        // Runs on every progress step while dragging, so each step commits the preferences and
        // calls startService.
        saveAndApply();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves once more when the user releases the thumb, after the per-step saves in
        // onProgressChanged.
        saveAndApply();
    }
}
