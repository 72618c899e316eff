package com.liu.sleep.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import app.base.BaseDialogFragment;

/**
 * SKELETON: to be completed (issue 4).
 */
public class TipDialog extends BaseDialogFragment {

    public static void show(FragmentManager manager) {
    }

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
