package com.liu.night.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;
import app.util.PreferencesManager;
import app.util.TorchManager;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Test set-up shared by the eye screen tests. */
public final class EyeKit {
    private EyeKit() {}

    /** Host overlay permission; fresh singletons and service fields for this test's App. */
    public static void reset(boolean overlay) throws Exception {
        ShadowSettings.setCanDrawOverlays(overlay);
        for (Class<?> c : new Class<?>[] {PreferencesManager.class, TorchManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        NightModeService.red = NightModeService.green = NightModeService.blue = 0;
        NightModeService.alpha = 0;
        NightModeService.decorResId = -1;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("night_mode", 0);
    }

    /** A user drag: the bar's own listener gets the progress with fromUser true. */
    public static void drag(SeekBar bar, int progress) {
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The last service start since the previous call, or null; earlier ones are dropped. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Presses a dialog button; its listener and the dismiss run through the main looper. */
    public static void press(android.app.Dialog d, int which) {
        ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static String text(TextView v) {
        return v.getText().toString();
    }

    /** The NightModeService values as "red green blue alpha decor". */
    public static String service() {
        return NightModeService.red + " " + NightModeService.green + " " + NightModeService.blue
                + " " + NightModeService.alpha + " " + NightModeService.decorResId;
    }
}
