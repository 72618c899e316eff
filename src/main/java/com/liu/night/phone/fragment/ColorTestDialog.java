/*
 * Fills the BaseDialogFragment hooks. getLayoutId picks the layout, initView finds the dismiss
 * icon, and initListener wires that icon to onClick, which dismisses the dialog. initListener uses
 * the view found in initView, so it must run after it. Subclasses only swap the layout, and each
 * of their layouts needs a dismiss_iv view.
 */
package com.liu.night.phone.fragment;

import android.view.View;
import android.widget.ImageView;

import com.liu.phonelight.R;
import app.base.BaseDialogFragment;

/**
 * Shows the colour-vision test picture (bg_color_test) with a short tip on reading it. The
 * dismiss icon closes it.
 */
public class ColorTestDialog extends BaseDialogFragment implements View.OnClickListener{
    private ImageView dismissView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_color_test;
    }

    @Override
    public void initView(View view) {
        dismissView = view.findViewById(R.id.dismiss_iv);
    }

    @Override
    public void initListener() {
        dismissView.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The id is checked because the fragment itself is the click listener.
        if (v.getId() == R.id.dismiss_iv) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centred in onStart after super.onStart, so it is applied each time the dialog starts.
        setupCenteredWindow();
    }
}
