/*
 * An image view whose measured height is two fifths of the size in its width spec. For example,
 * 720 px gives 288 px, whatever the image's own aspect ratio.
 */
package com.liu.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class FiveTwoImageView extends AppCompatImageView {

    public FiveTwoImageView(Context context) {
        super(context);
    }
    public FiveTwoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FiveTwoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call lets the image view do its normal measuring, after which the height is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This reads the spec's size rather than the measured width, so with an UNSPECIFIED spec
        // it can be 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width*2/5);
    }
}
