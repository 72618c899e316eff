/*
 * Base for dialog fragments: it inflates the layout whose id a subclass returns and, once the view
 * exists, calls the subclass's initView, initData and initListener in that order.
 * setupCenteredWindow is a shared helper that sets the window's placement, size, background and
 * animation.
 */
package app.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.liu.phonelight.R;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // initData and initListener run after initView, so they may use whatever initView has
        // looked up.
        initView(view);
        initData();
        initListener();

    }

    /**
     * The window setup the dialogs share: centred, full width, content height, with a transparent
     * background that lets the layout draw its own shape. Call it after super.onStart, once the
     * dialog window exists.
     */
    protected void setupCenteredWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Edits to these params are applied by the setAttributes call at the end of the method.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A style resource that holds the window's enter and exit animations.
        params.windowAnimations = R.style.dialog_fragment_anim;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化布局Layout的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initView(View view);

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();
}
