/*
 * Tests custom views on a plain activity. VerticalSeekBar must turn touch height into progress
 * counted up from the bottom and report start, user changes and stop. The ratio views must take
 * their height from an exact width. AutoExpandGridView must measure every row even inside a
 * ScrollView that offers only 60 px.
 */
package com.liu.common.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void verticalSeekBarMapsTouchHeightToProgressFromBottom() {
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        bar.setMax(100);
        bar.layout(0, 0, 40, 400);
        final List<String> calls = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int p, boolean user) { calls.add("change " + p + " " + user); }
            public void onStartTrackingTouch(SeekBar s) { calls.add("start"); }
            public void onStopTrackingTouch(SeekBar s) { calls.add("stop"); }
        });
        assertTrue(bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0)));
        // The bar is 400 px tall, so y = 100 gives (400 - 100) / 400 * 100 = 75. At y = 0 the
        // progress is 100, and at y = 400 it is 0.
        assertEquals(75, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 0, 0));
        assertEquals(100, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 400, 0));
        assertEquals(0, bar.getProgress());
        // One start and one stop frame the drag, and each change is reported with fromUser true.
        assertEquals("[start, change 75 true, change 100 true, change 0 true, stop]", calls.toString());
    }

    @Test
    public void ratioViewsAndExpandingGridMeasure() {
        int w = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View[] views = {new FiveTwoFrameLayout(activity), new FiveTwoImageView(activity), new ThreeOneFrameLayout(activity)};
        // 500 * 2 / 5 = 200 for the five-to-two views, and 500 / 3 truncates to 166.
        int[] heights = {200, 200, 166};
        for (int i = 0; i < views.length; i++) {
            views[i].measure(w, h);
            assertEquals(500, views[i].getMeasuredWidth());
            assertEquals(heights[i], views[i].getMeasuredHeight());
        }

        AutoExpandGridView grid = new AutoExpandGridView(activity);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, new String[]{"a", "b", "c", "d", "e"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = new View(activity);
                v.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                return v;
            }
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(grid);
        scroll.measure(w, MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        // Five items in two columns make three rows of 50 px, which is 150: the full height, not
        // the 60 px the scroll view offers.
        assertEquals(150, grid.getMeasuredHeight());
    }
}
