package com.liu.night.phone.util;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liu.phonelight.R;

/**
 * A shared instance that holds at most one dialog, reused across show calls from one activity
 * until dismiss.
 */
public class LoadingDialog {
    private Dialog dialog;
    private ImageView icon;
    private TextView messageView;
    private static LoadingDialog sInstance;

    public static LoadingDialog getInstance() {
        if (sInstance == null) {
            synchronized (LoadingDialog.class) {
                if (sInstance == null)
                    sInstance = new LoadingDialog();
            }
        }
        return sInstance;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling lets the next show build a fresh dialog with that call's context.
            dialog = null;
        }
    }

    public void show(Context context, String message, boolean canCancel) {
        // The dialog is built when none exists or it belongs to another activity. Later calls from
        // the same activity reuse it and update just the animation, cancel flag and message.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
            LinearLayout loadingView = view.findViewById(R.id.id_loading_view);
            icon = view.findViewById(R.id.id_loading_icon);
            messageView = view.findViewById(R.id.id_loading_msg);
            dialog = new Dialog(context, R.style.loading_dialog);
            // Only the inner loading view becomes the content, stretched to fill the dialog.
            dialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clearing first restarts the animation cleanly when show is called again.
        icon.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_load_animation);
        icon.startAnimation(animation);
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(false);
        messageView.setText(message);
        dialog.show();
    }
}
