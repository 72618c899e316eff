/*
 * Robolectric tests for NightModeService that drive it with ServiceController start commands, then
 * inspect the overlay views in the shadowed window manager, the toasts shown and whether the
 * service stopped itself. The service takes its colour and decoration from static fields and its
 * word and timer switches from preferences. Each test therefore sets those first, and a later
 * startCommand shows the new values being applied. Delayed work is reached by advancing the main
 * looper's clock with idle(), which is how the timed close and the reminders are checked.
 */
package com.liu.night.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.PreferencesManager;
import com.liu.phonelight.R;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class NightModeServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // The service's static fields outlive a test, so status and decorResId are set back to 0
        // and -1 before each one.
        NightModeService.status = 0;
        NightModeService.decorResId = -1;
    }

    private ServiceController<NightModeService> start() {
        // This is create() followed by one start command with flags 0 and start id 1; later
        // commands in a test use ids 2 and 3.
        return Robolectric.buildService(NightModeService.class).create().startCommand(0, 1);
    }

    private List<View> overlays(NightModeService s) {
        // Returns the views the service added to the window manager, so tests can count the
        // overlays and see them gone after destroy.
        ShadowWindowManagerImpl wm = Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private static <T extends View> T child(View root, Class<T> type) {
        ViewGroup g = (ViewGroup) root;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (type.isInstance(g.getChildAt(i))) return type.cast(g.getChildAt(i));
        }
        // Reaching this line means no direct child has that type; the error message names the
        // missing class.
        throw new AssertionError(type);
    }

    private static void idle(Duration d) {
        // Moves the paused main looper's clock forward and runs every delayed message that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void oneOverlayWithColourDecorAndWordUntilDestroyed() {
        app.getSharedPreferences("night_mode", 0).edit().putString("Word", "早点睡").commit();
        NightModeService.red = 10;
        NightModeService.green = 20;
        NightModeService.blue = 30;
        NightModeService.alpha = 100;
        NightModeService.decorResId = R.drawable.lotus;
        ServiceController<NightModeService> c = start();
        // Status becomes non-zero once the service has started and returns to 0 on destroy, as the
        // end of this test checks.
        assertNotEquals(0, NightModeService.status);
        NightModeService.red = 200;
        NightModeService.alpha = 150;
        // A second command with new red and alpha values must recolour the same overlay rather
        // than add another, leaving one view with argb(150, 200, 20, 30).
        c.startCommand(0, 2);

        List<View> views = overlays(c.get());
        assertEquals(1, views.size());
        View overlay = views.get(0);
        assertEquals(Color.argb(150, 200, 20, 30), ((ColorDrawable) overlay.getBackground()).getColor());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Both flags must be set, so the overlay takes neither focus nor touches and the phone
        // stays usable beneath it.
        assertEquals(passThrough, lp.flags & passThrough);
        ImageView decor = child(overlay, ImageView.class);
        assertEquals(R.drawable.lotus, shadowOf(decor.getDrawable()).getCreatedFromResId());
        TextView word = child(overlay, TextView.class);
        assertEquals("早点睡", word.getText().toString());
        assertEquals(View.VISIBLE, word.getVisibility());

        NightModeService.decorResId = -1;
        app.getSharedPreferences("night_mode", 0).edit().putString("Word", "").commit();
        // With decorResId at -1 and an empty word, the next command hides both child views instead
        // of removing them.
        c.startCommand(0, 3);
        assertEquals(View.GONE, decor.getVisibility());
        assertEquals(View.GONE, word.getVisibility());

        c.destroy();
        assertTrue(overlays(c.get()).isEmpty());
        assertEquals(0, NightModeService.status);
    }

    @Test
    public void timedCloseStopsAtSavedTimeWhileSwitchedOn() {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        PreferencesManager prefs = PreferencesManager.getInstance();
        prefs.putString("CLOSE_HOUR_MINUTE",
                String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        prefs.putBoolean("IS_OPEN_TIME_CLOSE", true);
        ServiceController<NightModeService> c = start();
        // Switched off before the time: the next start command reads it again.
        prefs.putBoolean("IS_OPEN_TIME_CLOSE", false);
        c.startCommand(0, 2);
        // 125 seconds passes the saved minute, which lies between 60 and 120 seconds ahead because
        // the HH:mm format drops the seconds.
        idle(Duration.ofSeconds(125));
        assertFalse(shadowOf(c.get()).isStoppedBySelf());

        prefs.putBoolean("IS_OPEN_TIME_CLOSE", true);
        c.startCommand(0, 3);
        // Once the switch is back on, the stop comes later than 50 seconds but within 125 seconds
        // of the third command.
        idle(Duration.ofSeconds(50));
        assertFalse(shadowOf(c.get()).isStoppedBySelf());
        idle(Duration.ofSeconds(75));
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void remindsEveryThirtyOrSixtyMinutesWhileRunning() {
        PreferencesManager prefs = PreferencesManager.getInstance();
        prefs.putBoolean("EYE_TIRED_HALF_TIME_REMIND", true);
        ServiceController<NightModeService> c = start();
        idle(Duration.ofMinutes(29));
        assertEquals(0, ShadowToast.shownToastCount());
        c.startCommand(0, 2); // unchanged setting: the count goes on
        idle(Duration.ofMinutes(1));
        // This makes 30 minutes since the first command, so the 29 minutes before the restart
        // count towards the first half-hour reminder.
        assertEquals(app.getString(R.string.eye_rest_remind), ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMinutes(30));
        assertEquals(2, ShadowToast.shownToastCount());

        prefs.putBoolean("EYE_TIRED_HALF_TIME_REMIND", false);
        prefs.putBoolean("EYE_TIRED_WHOLE_TIME_REMIND", true);
        c.startCommand(0, 3);
        // After switching to the hourly reminder, nothing new shows for 59 minutes, and the third
        // toast appears at the 60th.
        idle(Duration.ofMinutes(59));
        assertEquals(2, ShadowToast.shownToastCount());
        idle(Duration.ofMinutes(1));
        assertEquals(3, ShadowToast.shownToastCount());

        c.destroy();
        // Destroying the service cancels its reminders, so three idle hours add no toast.
        idle(Duration.ofHours(3));
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
