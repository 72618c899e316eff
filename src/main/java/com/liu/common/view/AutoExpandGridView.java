/*
 * A GridView that asks for the full height of all its rows instead of scrolling internally.
 * onMeasure swaps the incoming height spec for an AT_MOST spec with a very large size. The grid
 * can then grow to fit every item inside a scrolling parent.
 */
package com.liu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AutoExpandGridView extends GridView {

    public AutoExpandGridView(Context context) {
        super(context);
    }
    public AutoExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoExpandGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by two is needed because MeasureSpec stores its mode in the top two bits.
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the remaining thirty bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
