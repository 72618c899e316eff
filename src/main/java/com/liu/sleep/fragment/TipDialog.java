/*
 * show creates a new instance and adds it under the tag "TipDialog". The layout comes from
 * LayoutIds and, as with the parent, must hold a dismiss_iv view.
 */
package com.liu.sleep.fragment;

import android.support.v4.app.FragmentManager;

import app.resources.LayoutIds;
import com.liu.night.phone.fragment.ColorTestDialog;

/**
 * Sleep tips: the five pictures skill_sleep_one to skill_sleep_five, set in the layout, in the
 * same dismissable dialog as ColorTestDialog.
 */
public class TipDialog extends ColorTestDialog {

    public static void show(FragmentManager manager) {
        TipDialog dialog = new TipDialog();
        // The tag lets findFragmentByTag find the shown dialog later.
        dialog.show(manager, "TipDialog");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_skill_sleep;
    }
}
