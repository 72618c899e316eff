/*
 * Full-screen dialog that shows one think-scene picture with a moving animation and a playing
 * indicator. show() passes the picture's resource id in the arguments under KEY_PIC_RES_ID;
 * initData reads it back, starts the picture animation and starts the indicator, which onDismiss
 * stops again. onStart stretches the dialog window over the whole screen, top-aligned, on a colour
 * background.
 */
package com.liu.sleep.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.base.BaseDialogFragment;
import com.liu.phonelight.R;
import app.resources.LayoutIds;
import app.resources.WidgetIds;

import com.liu.common.view.MusicPlayingView;

public class ThinkSleepDialog extends BaseDialogFragment implements View.OnClickListener {
    private ImageView dismissIv;
    private ImageView picIv;
    private MusicPlayingView playingIcon;


    /**
     * The id travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static void show(FragmentManager manager, int resId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PIC_RES_ID", resId);
        ThinkSleepDialog dialog = new ThinkSleepDialog();
        dialog.setArguments(bundle);
        dialog.show(manager, "ThinkSleepDialog");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_think_sleep;
    }

    @Override
    public void initView(View view) {
        dismissIv = view.findViewById(WidgetIds.dismiss_iv);
        picIv = view.findViewById(WidgetIds.iv);
        playingIcon = view.findViewById(WidgetIds.voise_playint_icon);
    }

    @Override
    public void initListener() {
        dismissIv.setOnClickListener(this);
    }


    @Override
    public void initData() {
        Bundle b = getArguments();
        // Without arguments the picture stays unset, but the playing indicator still starts.
        if (b != null) {
            picIv.setImageResource(b.getInt("KEY_PIC_RES_ID"));
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.think_sleep_pic_move);
            picIv.startAnimation(anim);
        }
        playingIcon.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == WidgetIds.dismiss_iv) {
            dismiss();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        playingIcon.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setBackgroundDrawable(new
                ColorDrawable(getContext().getResources().getColor(R.color
                .color_bb000000)));

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

}
