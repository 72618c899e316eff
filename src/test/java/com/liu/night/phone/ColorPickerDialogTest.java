/*
 * Shows a ColorPickerDialog on a plain AppCompat activity. It checks the title and the starting
 * bars taken from rgb(12, 34, 56). It also checks that the swatch follows setProgress from code,
 * and that confirm delivers the colour and closes the dialog.
 */
package com.liu.night.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;
import android.widget.TextView;
import com.liu.phonelight.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    @Test
    public void startsAtInitialColourAndHandsBackThePickedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An array so that the lambda can write the result.
        int[] picked = {0};
        new ColorPickerDialog(activity, Color.rgb(12, 34, 56), "选择颜色", color -> picked[0] = color).show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择颜色", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        SeekBar red = dialog.findViewById(R.id.color_picker_red_sb);
        SeekBar green = dialog.findViewById(R.id.color_picker_green_sb);
        SeekBar blue = dialog.findViewById(R.id.color_picker_blue_sb);
        assertEquals(12, red.getProgress());
        assertEquals(34, green.getProgress());
        assertEquals(56, blue.getProgress());

        red.setProgress(255);
        green.setProgress(128);
        // Blue keeps its starting 56, so the swatch is rgb(255, 128, 56).
        assertEquals(Color.rgb(255, 128, 56),
                ((ColorDrawable) dialog.findViewById(R.id.color_picker_swatch).getBackground()).getColor());
        // The listener has not been called before confirm.
        assertEquals(0, picked[0]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener and the dismiss run through the main looper, so idling runs them
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(255, 128, 56), picked[0]);
        assertFalse(dialog.isShowing());
    }
}
