/*
 * Keeps ColorTestDialog's dismiss wiring and centring, so dialog_taboo must contain a dismiss_iv
 * view.
 */
package com.liu.night.phone.fragment;

import com.liu.phonelight.R;

/**
 * Shows a short list of eye-care taboos: the same dismissable dialog as ColorTestDialog, on its
 * own layout.
 */
public class TabooDialog extends ColorTestDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_taboo;
    }
}
