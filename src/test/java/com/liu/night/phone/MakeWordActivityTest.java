/*
 * Tests MakeWordActivity's two exits. Saving writes the trimmed text under "Word" and returns
 * RESULT_OK, while the back icon returns RESULT_CANCELED and leaves the stored text as it was;
 * both tests go through open(), which seeds the stored word first.
 */
package com.liu.night.phone;

import static com.liu.night.phone.EyeKit.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.liu.phonelight.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeWordActivityTest {

    /**
     * The saved two-character word must appear prefilled with the cursor after it, at index 2,
     * before the typed text replaces it.
     */
    private MakeWordActivity open(String typed) {
        prefs().edit().putString("Word", "旧字").commit();
        MakeWordActivity act = Robolectric.buildActivity(MakeWordActivity.class).setup().get();
        EditText et = act.findViewById(R.id.et);
        assertEquals("旧字", et.getText().toString());
        assertEquals(2, et.getSelectionStart());
        et.setText(typed);
        return act;
    }

    @Test
    public void saveStoresTrimmedWordAndReturnsOk() {
        MakeWordActivity act = open("  早点睡  ");
        act.findViewById(R.id.save_tv).performClick();
        assertEquals("早点睡", prefs().getString("Word", null));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void backReturnsWithoutSaving() {
        MakeWordActivity act = open("新字");
        act.findViewById(R.id.back_iv).performClick();
        assertEquals("旧字", prefs().getString("Word", null));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }
}
