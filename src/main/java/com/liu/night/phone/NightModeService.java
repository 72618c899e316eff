/*
 * Draws a screen-wide overlay window that never takes focus or touches and tints everything below
 * it. Each start command runs showFilter, scheduleClose and scheduleRemind in that order.
 * showFilter creates the window once and repaints it from the static fields and the saved word,
 * scheduleClose re-arms or drops the daily stop, and scheduleRemind starts, stops or keeps the
 * repeating reminder. Both timers share one main-looper Handler, so they run on the UI thread.
 * onDestroy removes the window and both callbacks and sets status back to 0.
 */
package com.liu.night.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.liu.phonelight.R;
import app.util.PreferencesManager;
import app.util.ToastUtil;

import java.util.Calendar;

/**
 * Shows one full-screen filter window painted Color.argb(alpha, red, green, blue), with the
 * decoration picture and the saved word on it. The screens write the static fields before each
 * start command; every start command repaints the same window and reads the timed-close and
 * eye-rest reminder settings again.
 */
public class NightModeService extends Service {
    /**
     * The four channels are expected in 0..255. Color.argb packs them into one int without
     * checking them, and only the next start command picks up a change.
     */
    public static int red;
    public static int green;
    public static int blue;
    public static int alpha;
    /**
     * -1 means no decoration. Any other value is passed to setImageResource as a drawable id.
     */
    public static int decorResId = -1;
    /**
     * 0 while the service is not running, 1 while it runs.
     */
    public static int status = 0;

    /**
     * A long, so that 60 * MINUTE = 3,600,000 ms and the other interval products are done in long
     * arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;

    private WindowManager windowManager;
    private FrameLayout filterView;
    private ImageView decorView;
    private TextView wordView;

    private Handler handler;
    /**
     * The interval now scheduled, with 0 meaning no reminder. scheduleRemind compares against it
     * so it does not restart an unchanged reminder.
     */
    private long remindInterval = 0;

    /**
     * stopSelf leads to onDestroy, which takes the overlay down and clears both timers.
     */
    private Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    /**
     * Re-posts itself with the current remindInterval, so the toast repeats until removeCallbacks
     * cancels it.
     */
    private Runnable remindTask = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.eye_rest_remind));
            handler.postDelayed(this, remindInterval);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The main looper, so the toasts and the closeTask stop run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Set once per service instance, not per start command.
        status = 1;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFilter();
        scheduleClose();
        scheduleRemind();
        // The system does not recreate the service after killing it. The window only comes back
        // with a new start command.
        return START_NOT_STICKY;
    }

    /**
     * Adds the filter window on the first start command; later ones only repaint it.
     */
    private void showFilter() {
        // Null before the first start command, which is the only time the window is built and
        // added.
        if (filterView == null) {
            filterView = new FrameLayout(this);
            decorView = new ImageView(this);
            filterView.addView(decorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            wordView = new TextView(this);
            wordView.setTextColor(Color.WHITE);
            wordView.setTextSize(24);
            filterView.addView(wordView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            int type;
            // TYPE_APPLICATION_OVERLAY is the overlay type the platform requires from Android O.
            // Older releases use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Not focusable and not touchable: every touch goes to the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            // Added once; later start commands only change the views inside it.
            windowManager.addView(filterView, params);
        }

        // For example, alpha 128 with red, green and blue at 0 gives a half-transparent black that
        // dims the screen.
        filterView.setBackgroundColor(Color.argb(alpha, red, green, blue));

        // For no decoration the drawable is cleared as well as hidden, so an earlier picture does
        // not linger.
        if (decorResId != -1) {
            decorView.setImageResource(decorResId);
            decorView.setVisibility(View.VISIBLE);
        } else {
            decorView.setImageDrawable(null);
            decorView.setVisibility(View.GONE);
        }

        // The word that MakeWordActivity saves in the "night_mode" preferences.
        SharedPreferences preferences = getSharedPreferences("night_mode", Context.MODE_PRIVATE);
        // An empty or absent word hides the text view below.
        String word = preferences.getString("Word", "");
        wordView.setText(word);
        if (word.isEmpty()) {
            wordView.setVisibility(View.GONE);
        } else {
            wordView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While IS_OPEN_TIME_CLOSE is on, stops the service at the next CLOSE_HOUR_MINUTE ("HH:mm",
     * local time).
     */
    private void scheduleClose() {
        // Cancelled first, so each start command leaves at most one pending close, whether or not
        // the setting is on.
        handler.removeCallbacks(closeTask);
        if (!PreferencesManager.getInstance().getBoolean("IS_OPEN_TIME_CLOSE", false)) {
            return;
        }
        // The value must be "HH:mm". A value without a colon or with non-digits makes the split or
        // parseInt below throw.
        String[] hourMinute = PreferencesManager.getInstance()
                .getString("CLOSE_HOUR_MINUTE", "06:00").split(":");
        Calendar now = Calendar.getInstance();
        Calendar close = (Calendar) now.clone();
        close.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        close.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        close.set(Calendar.SECOND, 0);
        close.set(Calendar.MILLISECOND, 0);
        // A time that is equal to or earlier than now moves to tomorrow. For example, at 23:30
        // with "06:00", today's 06:00 has passed, so the delay runs to 06:00 tomorrow, which is
        // 6.5 hours.
        if (!close.after(now)) {
            close.add(Calendar.DAY_OF_MONTH, 1);
        }
        handler.postDelayed(closeTask, close.getTimeInMillis() - now.getTimeInMillis());
    }

    /**
     * A reminder toast every 60 minutes (EYE_TIRED_WHOLE_TIME_REMIND) or every 30 minutes
     * (EYE_TIRED_HALF_TIME_REMIND). A running reminder keeps its count when the setting is
     * unchanged.
     */
    private void scheduleRemind() {
        long interval = 0;
        // If both settings are on, the 60-minute one wins.
        if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false)) {
            interval = 60 * MINUTE;
        } else if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_HALF_TIME_REMIND", false)) {
            interval = 30 * MINUTE;
        }
        // For example, with 30 minutes already running, a repeated start command keeps the current
        // countdown instead of starting a fresh 30 minutes.
        if (interval == remindInterval) {
            return;
        }
        handler.removeCallbacks(remindTask);
        remindInterval = interval;
        // An interval of 0 leaves no reminder, and remindInterval stays 0 to match.
        if (interval > 0) {
            handler.postDelayed(remindTask, interval);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before any start command. Resetting the field
        // lets a later showFilter build the window again.
        if (filterView != null) {
            windowManager.removeView(filterView);
            filterView = null;
        }
        handler.removeCallbacks(closeTask);
        handler.removeCallbacks(remindTask);
        status = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null, so the service cannot be bound; it is only ever started.
        return null;
    }
}
