package com.liu.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Seek bar drawn and touched vertically. It measures and draws with the axes swapped, and maps
 * touch Y to progress itself, with the bottom as 0.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotate the canvas 90° counterclockwise
        canvas.rotate(-90);
        //Reposition the canvas so that the origin corresponds to the bottom left part of the control
        canvas.translate(-getHeight(),0);
        // Call native implementation with changes
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As the control is rotated by 90°, swap width and height measurements
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Overwrite the default native implementation that set width and height
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // As the control is rotated by 90°, swap width and height variables
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }//onSizeChanged

    /**
     * Every action is consumed, so the view keeps the whole gesture. When disabled, no touch is
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()) {
            return false;
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleDrag(event);
                return true;
            case MotionEvent.ACTION_DOWN:
                notifyStartTracking();
                handleDrag(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleDrag(event);
                notifyStopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                notifyStopTracking();
                return true;
        }//switch
        return true;
    }

    private void handleDrag(MotionEvent event) {
        // Progress is inverted from touch Y, e.g. max 100, height 400 and Y 100 give 75. A touch
        // above or below the view lands outside 0..max and is clamped by setProgress.
        setProgress(getMax() - (int)(getMax() * event.getY() / getHeight()));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), true);
        }
        // Calling onSizeChanged again re-applies the swapped size after each progress change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }//handleDrag

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    void notifyStartTracking() {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    void notifyStopTracking() {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

}
