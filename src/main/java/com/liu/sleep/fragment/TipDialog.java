package com.liu.sleep.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.base.BaseDialogFragment;
import com.liu.phonelight.R;
import app.resources.LayoutIds;
import app.resources.WidgetIds;

/**
 * Sleep tips: the five pictures skill_sleep_one to skill_sleep_five, set in the layout, and a
 * close button.
 */
public class TipDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView dismissIv;

    public static void show(FragmentManager manager) {
        TipDialog dialog = new TipDialog();
        dialog.show(manager, "TipDialog");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_skill_sleep;
    }

    @Override
    public void initView(View view) {
        dismissIv = (ImageView) view.findViewById(WidgetIds.dismiss_iv);
    }

    @Override
    public void initListener() {
        dismissIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == WidgetIds.dismiss_iv) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other dialogs: centred, full width, content height, with a
        // transparent background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.dialog_fragment_anim;
        window.setAttributes(params);
    }
}
