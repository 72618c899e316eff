/*
 * A FrameLayout whose measured height is one third of the size in its width spec. Integer division
 * truncates, so 1080 px gives 360 px and 1000 px gives 333 px.
 */
package com.liu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ThreeOneFrameLayout extends FrameLayout {

    public ThreeOneFrameLayout(Context context) {
        super(context);
    }
    public ThreeOneFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ThreeOneFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the original specs and are not measured again for the shorter
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This reads the spec's size, not the measured width, so an UNSPECIFIED width spec can
        // yield 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width/3);
    }
}
