/*
 * Tests the eye-care dialog fragments hosted in a bare AppCompatActivity: showing each one, the
 * images and text it loads, how its switches write preferences and start NightModeService, and
 * that its dismiss control removes it. show() and click() flush fragment transactions and idle the
 * main looper, so the dialog state is settled before each check. res() and bg() turn drawables
 * back into the resource IDs they were created from. NightModeService.status is set per test
 * because the dialogs start the service only while it is non-zero.
 */
package com.liu.night.phone.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.liu.night.phone.TestHost;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.util.PreferencesManager;
import com.liu.night.phone.NightModeService;
import com.liu.phonelight.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EyeDialogsTest {
    private AppCompatActivity activity;
    private FragmentManager fm;
    private PreferencesManager prefs;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh PreferencesManager and status 0, since both are static.
        TestHost.reset();
        prefs = PreferencesManager.getInstance();
        NightModeService.status = 0;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    private View show(DialogFragment dialog) {
        // Every dialog uses the tag "d", which assertClosedBy later looks up to prove the dialog
        // was removed.
        dialog.show(fm, "d");
        fm.executePendingTransactions();
        // Executing pending transactions adds the fragment, and idling the looper then lets the
        // dialog actually show before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling first runs any work the click posted, and executing transactions then completes
        // any dismissal it queued.
        shadowOf(Looper.getMainLooper()).idle();
        fm.executePendingTransactions();
    }

    private void assertClosedBy(View root, int id) {
        click(root, id);
        assertNull(fm.findFragmentByTag("d"));
    }

    private static int res(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int bg(View root, int id) {
        View v = root.findViewById(id);
        // A result of 0 stands for no background at all, so an unselected preset compares equal to
        // 0.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private Intent nextService() {
        // Reads and removes the next started service from the application's queue; null means
        // nothing was started since the previous call.
        return shadowOf(activity.getApplication()).getNextStartedService();
    }

    @Test
    public void colorTestShowsPictureAndDismissCloses() {
        View root = show(new ColorTestDialog());
        assertEquals(R.drawable.bg_color_test, res(root, R.id.color_test_iv));
        assertClosedBy(root, R.id.dismiss_iv);
    }

    @Test
    public void tabooShowsListAndDismissCloses() {
        View root = show(new TabooDialog());
        String text = ((TextView) root.findViewById(R.id.taboo_content_tv)).getText().toString();
        assertTrue(text.startsWith("1. 忌"));
        assertClosedBy(root, R.id.dismiss_iv);
    }

    @Test
    public void remindSwitchesExcludeEachOtherAndRestartRunningService() {
        NightModeService.status = 1;
        View root = show(new RemindDialog());
        assertEquals(R.drawable.ic_switch_off, res(root, R.id.whole_time_iv));
        // Turning on the whole-hour reminder saves it, shows the on switch and restarts the
        // service, because status is 1.
        click(root, R.id.whole_time_iv);
        assertTrue(prefs.getBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false));
        assertEquals(R.drawable.ic_switch_on, res(root, R.id.whole_time_iv));
        assertEquals(NightModeService.class.getName(), nextService().getComponent().getClassName());

        // Enabling the half-hour reminder turns the whole-hour one off, so at most one of them is
        // on at a time.
        click(root, R.id.half_time_iv);
        assertTrue(prefs.getBoolean("EYE_TIRED_HALF_TIME_REMIND", false));
        assertFalse(prefs.getBoolean("EYE_TIRED_WHOLE_TIME_REMIND", true));
        assertEquals(R.drawable.ic_switch_off, res(root, R.id.whole_time_iv));
        assertEquals(R.drawable.ic_switch_on, res(root, R.id.half_time_iv));
        assertNotNull(nextService());

        NightModeService.status = 0;
        // With status at 0, the toggle still saves its value but starts no service.
        click(root, R.id.half_time_iv);
        assertFalse(prefs.getBoolean("EYE_TIRED_HALF_TIME_REMIND", true));
        assertNull(nextService());
        assertClosedBy(root, R.id.dismiss_iv);
    }

    @Test
    public void timeCloseSwitchAndPickedTime() {
        prefs.putString("CLOSE_HOUR_MINUTE", "22:30");
        NightModeService.status = 1;
        View root = show(new TimeCloseDialog());
        TextView time = root.findViewById(R.id.close_time_tv);
        assertEquals("22:30", time.getText().toString());
        click(root, R.id.close_time_open_close_iv);
        assertTrue(prefs.getBoolean("IS_OPEN_TIME_CLOSE", false));
        assertEquals(R.drawable.ic_switch_on, res(root, R.id.close_time_open_close_iv));
        assertNotNull(nextService());

        click(root, R.id.close_time_tv);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7:05 shows and stores the zero-padded "07:05", in the same HH:mm form as the
        // "22:30" read back above.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", time.getText().toString());
        assertEquals("07:05", prefs.getString("CLOSE_HOUR_MINUTE", null));
        assertNotNull(nextService());
        assertClosedBy(root, R.id.set_time_close_dismiss_iv);
    }

    @Test
    public void filterLightHighlightsSavedModeThenTheClickedPreset() {
        // The filter dialog reads key_mode from the night_mode preferences directly, so the saved
        // custom mode is written there.
        SharedPreferences night = activity.getSharedPreferences("night_mode", 0);
        night.edit().putString("key_mode", "mode_define").commit();
        View root = show(new FilterLightDialog());
        // With mode_define saved, the custom tag shows the green check and no preset has a
        // highlight.
        assertEquals(R.drawable.ic_select_green, res(root, R.id.color_select_tag_iv));
        assertEquals(0, bg(root, R.id.classic_iv));

        click(root, R.id.ancient_ll);
        assertEquals(R.drawable.mode_change_btn_bg_new, bg(root, R.id.ancient_iv));
        assertEquals(R.drawable.ic_error, res(root, R.id.color_select_tag_iv));
        // Choosing another preset moves the highlight, and the previous preset's background
        // becomes 0.
        click(root, R.id.spring_green_ll);
        assertEquals(0, bg(root, R.id.ancient_iv));
        assertEquals(R.drawable.mode_change_btn_bg_new, bg(root, R.id.spring_green_iv));
        assertClosedBy(root, R.id.dismiss_iv);
    }
}
