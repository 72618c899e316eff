/*
 * Delegates to StatusBarUtil with its default colour. It must be called before setContentView.
 */
package com.liu.night.phone.util;

import android.app.Activity;

/**
 * Screen set-up that runs before setContentView.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        StatusBarUtil.applyStatusBar(activity);
    }
}
