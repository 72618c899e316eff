/*
 * Helpers for the eye screen tests. reset sets the overlay permission and clears
 * NightModeService's fields to black, alpha 0 and no decoration. lastStarted drains the queue of
 * started services, and press and drag imitate user input. service writes the fields as one string
 * for short asserts. checkDecorations walks DECOR_VIEWS against DECOR_ART, index by index.
 */
package com.liu.night.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.liu.phonelight.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Test set-up shared by the eye screen tests. */
public final class EyeKit {
    private EyeKit() {}

    /** Host overlay permission; fresh singletons and service fields for this test's App. */
    public static void reset(boolean overlay) throws Exception {
        ShadowSettings.setCanDrawOverlays(overlay);
        TestHost.reset();
        NightModeService.red = NightModeService.green = NightModeService.blue = 0;
        NightModeService.alpha = 0;
        // -1 is the service's value for no decoration.
        NightModeService.decorResId = -1;
    }

    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This is the same "night_mode" file the service reads its word
        // from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("night_mode", 0);
    }

    /** A user drag: the bar's own listener gets the progress with fromUser true. */
    public static void drag(SeekBar bar, int progress) {
        // Only the listener is called, so the bar's own progress does not change.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The last service start since the previous call, or null; earlier ones are dropped. */
    public static Intent lastStarted() {
        Intent last = null;
        // Each getNextStartedService call takes one entry off the queue, so the loop empties it
        // and keeps the last entry.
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

    /**
     * DECOR_VIEWS[i] pairs with DECOR_ART[i]. Both hold eight entries, so n must be at most 8.
     */
    public static final int[] DECOR_VIEWS = {R.id.bamboo_iv, R.id.lotus_iv, R.id.orchid_iv,
            R.id.plum_blossom_iv, R.id.beauty_one_iv, R.id.beauty_two_iv, R.id.beauty_three_iv,
            R.id.beauty_four_iv};
    public static final int[] DECOR_ART = {R.drawable.bamboo, R.drawable.lotus, R.drawable.orchid,
            R.drawable.plum_blossom, R.drawable.beauty_one_big, R.drawable.beauty_two_big,
            R.drawable.beauty_three_big, R.drawable.beauty_four_big};

    /**
     * Taps the first n decorations of a screen: each goes to the filter and is the one
     * highlighted; a second tap clears it.
     */
    public static void checkDecorations(View root, int n) {
        for (int i = 0; i < n; i++) {
            View view = root.findViewById(DECOR_VIEWS[i]);
            view.performClick();
            assertEquals(DECOR_ART[i], NightModeService.decorResId);
            assertEquals(DECOR_ART[i], prefs().getInt("decor_res_id", 0));
            assertNotNull(view.getBackground());
            // Each pass ends with decoration i selected again, so the next tap must take the
            // highlight away from i - 1.
            if (i > 0) assertNull(root.findViewById(DECOR_VIEWS[i - 1]).getBackground());
            view.performClick();
            assertEquals(-1, NightModeService.decorResId);
            // Clearing a decoration writes "decor_none" under key_decor.
            assertEquals("decor_none", prefs().getString("key_decor", ""));
            assertNull(view.getBackground());
            // The third tap selects the decoration again, so the next pass can check the handover
            // of the highlight.
            view.performClick();
        }
    }
}
