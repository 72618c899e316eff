package com.liu.night.phone.fragment;

import android.view.View;

import app.base.BaseDialogFragment;

/**
 * SKELETON: to be completed (issue 3).
 */
public class ColorTestDialog extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
