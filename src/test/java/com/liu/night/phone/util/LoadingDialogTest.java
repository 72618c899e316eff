/*
 * Checks that the LoadingDialog singleton keeps one Dialog alive across repeated show calls,
 * updating its message and cancelability. It builds a new one only after dismiss or after the old
 * one was cancelled. show takes the activity, the message and whether back may cancel the dialog;
 * dismiss hides the current one.
 */
package com.liu.night.phone.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.liu.phonelight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showReusesOneDialogUntilDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = LoadingDialog.getInstance();
        loading.show(activity, "加载中", false);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertFalse(shadowOf(first).isCancelable());
        assertEquals("加载中", ((TextView) first.findViewById(R.id.id_loading_msg)).getText().toString());
        assertNotNull(first.findViewById(R.id.id_loading_icon).getAnimation());

        // A second show on the same activity reuses the open dialog and applies the new message
        // and cancelable flag.
        loading.show(activity, "请稍候", true);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(first).isCancelable());
        assertEquals("请稍候", ((TextView) first.findViewById(R.id.id_loading_msg)).getText().toString());

        loading.dismiss();
        assertFalse(first.isShowing());
        loading.show(activity, "加载中", false);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Dialog cancelled = ShadowDialog.getLatestDialog();
        // After the user cancels, a show on another activity must build a fresh dialog.
        cancelled.cancel();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        loading.show(other, "加载中", false);
        assertNotSame(cancelled, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        loading.dismiss();
    }
}
