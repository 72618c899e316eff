/*
 * The three version checks add up: from KITKAT the translucent flag is cleared, from LOLLIPOP the
 * bar is coloured, and from M the light-status flag is set.
 */
package com.liu.night.phone.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.liu.phonelight.R;

/**
 * Paints a solid status bar before setContentView: the translucent flag is cleared so the colour
 * shows, and on M and above the light-bar flag, which replaces any other visibility flags, keeps
 * the icons dark on it.
 */
public class StatusBarUtil {

    /**
     * Uses the light page colour that the eye screens are painted with.
     */
    public static void applyStatusBar(Activity activity) {
        applyStatusBar(activity, R.color.color_dae2e9);
    }

    public static void applyStatusBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only has an effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes must be a colour resource, or getColor throws Resources.NotFoundException.
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
