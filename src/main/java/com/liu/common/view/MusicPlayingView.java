/*
 * Draws an animated equalizer: a row of vertical bars whose heights follow |sin(i + alpha)| for
 * bar index i. start launches a WaveRunnable worker that rewrites the bar heights every speed
 * milliseconds and sends a message to handler, whose invalidate makes onDraw paint the bars upward
 * from baseY. onLayout sets baseY, the bar spacing and random starting heights. Both onLayout and
 * the worker lock the bars list. stop clears running and thread, and the worker then returns after
 * its next sleep because it is no longer the current thread.
 */
package com.liu.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.liu.phonelight.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayingView extends View {

    /**
     * Stored in pixels, converted from the dp attribute. The one-argument constructor sets none of
     * barWidth, barCount or speed, so they stay 0 and no bars are created.
     */
    private float barWidth;//宽
    private float barSpacing;//间距
    private Paint paint;
    private List<Bar> bars;
    private float baseY;
    private float barX;
    /**
     * The worker compares this field with its own thread after each sleep. Setting it to null or
     * to a newer thread is what ends an older worker.
     */
    private volatile Thread thread;
    private int color = 0xFFFF0000;
    private boolean running = false;
    private int barCount;
    private int speed;

    public MusicPlayingView(Context context) {
        super(context);
        initPaint();
    }

    public MusicPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayingViewAttr);
        color = ta.getColor(R.styleable.MusicPlayingViewAttr_pointer_color, 0xFFFF0000);
        barCount = ta.getInt(R.styleable.MusicPlayingViewAttr_pointer_num, 4);
        // The float attribute is cut to an int before conversion. For example, 5.7 dp becomes 5
        // dp, and at density 3 that gives 15 px.
        barWidth = dpToPx((int) ta.getFloat(R.styleable.MusicPlayingViewAttr_pointer_width, 5));
        speed = ta.getInt(R.styleable.MusicPlayingViewAttr_pointer_speed, 40);
        ta.recycle();
        initPaint();
    }

    public MusicPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayingViewAttr);
        color = ta.getColor(R.styleable.MusicPlayingViewAttr_pointer_color, 0xFFFF0000);
        barCount = ta.getInt(R.styleable.MusicPlayingViewAttr_pointer_num, 4);
        barWidth = dpToPx((int) ta.getFloat(R.styleable.MusicPlayingViewAttr_pointer_width, 5));
        speed = ta.getInt(R.styleable.MusicPlayingViewAttr_pointer_speed, 40);
        ta.recycle();
        initPaint();
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result rounds. For example, 5 dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dp * density + 0.5F);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        bars = new ArrayList<>();
    }

    /**
     * Creates the thread when none runs. stop ends it, so a later call creates a new one.
     */
    public void start() {
        if (!running) {
            if (thread == null) {
                thread = new Thread(new WaveRunnable());
                thread.start();
            }
            // Because running is checked first, repeated calls to start neither create a second
            // thread nor reset the wave.
            running = true;
        }
    }

    public void stop() {
        running = false;
        // The bars keep their last heights. invalidate redraws them frozen rather than clearing
        // them.
        thread = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barX = getPaddingLeft();
        // Each bar is barWidth wide and stands on baseY, with its top at baseY minus its height.
        // The next bar starts barSpacing after the previous one ends.
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRect(barX, baseY - bars.get(i).getHeight(), barX + barWidth, baseY, paint);
            barX = barX + barSpacing + barWidth;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // baseY is the inner bottom edge, so bar heights are measured upward from above the bottom
        // padding.
        baseY = getHeight() - getPaddingBottom();
        Random random = new Random();
        // Holding the lock while rebuilding keeps the worker from iterating or writing heights in
        // the middle of the list being cleared and refilled.
        synchronized (bars) {
            if (bars != null) {
                bars.clear();
            }

            for (int i = 0; i < barCount; i++) {
                // The starting height is a random tenth-step of the inner height, from 0.1 to 1.0
                // of it. For example, nextInt returning 4 gives (1 + 4) * 0.1 = 0.5 of the inner
                // height. The worker's first pass replaces these values with sine heights.
                bars.add(new Bar((float) ((1 + random.nextInt(10)) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
            }
        }

        // Spreads the leftover inner width over barCount - 1 gaps so the last bar ends at the
        // right padding. For example, 100 px inner width with 4 bars of 15 px gives (100 - 60) / 3
        // ≈ 13.3 px.
        barSpacing = ((getWidth() - getPaddingLeft() - getPaddingRight()) - barWidth * barCount) / (barCount - 1);
    }

    public class WaveRunnable implements Runnable {

        @Override
        public void run() {
            double baseAlpha = 0.1;
            float alpha = 0f;
            float max = Integer.MAX_VALUE;
            // alpha rises by 0.1 per shown frame, so the loop in practice ends through the thread
            // check below rather than through this bound.
            while (alpha<max) {
                synchronized (bars) {
                    for (int i = 0; i < bars.size(); i++) {
                        // Each bar is phase-shifted by its index. At alpha 0, bar 0 is 0 and bar 1
                        // is |sin 1| ≈ 0.84 of the inner height.
                        final float cur = (float) Math.abs(Math.sin(i+alpha));
                        bars.get(i).setHeight((baseY-getPaddingTop())*cur);
                    }
                }
                try {
                    Thread.sleep(speed);
                }  catch (InterruptedException e) {
                   e.printStackTrace();
                   // After an interrupt, the worker goes back to recomputing and sleeping without
                   // checking whether it is still current.
                   continue;
                }
                // stop or a newer thread ends this one; the wave only advances while running
                if (thread != Thread.currentThread()) {
                    return;
                }
                // While the thread is still current but not running, heights are recomputed at the
                // same alpha and nothing is redrawn, so the wave holds still.
                if (!running) {
                    continue;
                }
                // The worker does not call invalidate itself. The message is handled on the
                // handler's thread, which then redraws the view.
                handler.sendEmptyMessage(0);
                alpha+=baseAlpha;
            }
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, and that
     * is where handleMessage's invalidate runs.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }

    };

    /**
     * Holds one bar's height in pixels. onLayout and the worker write it under the bars lock, and
     * onDraw reads it.
     */
    public class Bar {

        private float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

    }

}
