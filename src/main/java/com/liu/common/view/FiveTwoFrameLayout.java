/*
 * A FrameLayout whose measured height is two fifths of the size carried in its width spec. For
 * example, 1080 px gives 432 px.
 */
package com.liu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FiveTwoFrameLayout extends FrameLayout {

    public FiveTwoFrameLayout(Context context) {
        super(context);
    }
    public FiveTwoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FiveTwoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured here with the original specs, and they are not measured again for
        // the new height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This uses the spec's size rather than the measured width. Under an UNSPECIFIED spec that
        // size may be 0, giving a 0 by 0 result.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width*2/5);
    }
}
