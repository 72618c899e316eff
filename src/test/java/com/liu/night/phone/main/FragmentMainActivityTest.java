/*
 * Checks the main activity's tab bar, its double-back exit, and the share or rating dialogs shown
 * on some exits. Each test seeds the destroy counter in PreferencesManager through start before
 * building the activity, because that counter decides what the first back press does. setUp resets
 * shared test state first. assertSelected checks the pager position and all three tab icons and
 * colours together, and answer drives one back press that must show a dialog rather than a toast.
 */
package com.liu.night.phone.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferencesManager;
import com.liu.night.phone.TestHost;
import com.liu.phonelight.R;

@RunWith(RobolectricTestRunner.class)
public class FragmentMainActivityTest {
    private ActivityController<FragmentMainActivity> controller;
    private FragmentMainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    private void start(int destroyTimes) {
        // The counter is written before setup, so the activity sees the seeded value.
        PreferencesManager.getInstance().putInt("MAIN_DESTROY_TIMES", destroyTimes);
        controller = Robolectric.buildActivity(FragmentMainActivity.class).setup();
        activity = controller.get();
    }

    private void assertTab(int iv, int tv, int icon, int color) {
        ImageView image = activity.findViewById(iv);
        // The drawable is compared by the resource id it was loaded from, and the label by its
        // resolved colour value.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(color), ((TextView) activity.findViewById(tv)).getCurrentTextColor());
    }

    private void assertSelected(int page) {
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        // Exactly one tab is drawn with its checked icon and the on colour; the other two use
        // unchecked icons and the off colour.
        int on = R.color.color_065784, off = R.color.color_373737;
        assertTab(R.id.eye_iv, R.id.eye_tv, page == 0 ? R.drawable.ic_eye_checked : R.drawable.ic_eye_unchecked, page == 0 ? on : off);
        assertTab(R.id.sleep_iv, R.id.sleep_tv, page == 1 ? R.drawable.ic_sleep_checked : R.drawable.ic_sleep_unchecked, page == 1 ? on : off);
        assertTab(R.id.setting_iv, R.id.setting_tv, page == 2 ? R.drawable.ic_setting_checked : R.drawable.ic_setting_unchecked, page == 2 ? on : off);
    }

    @Test
    public void tabsSwitchPagesAndHighlightTheChosenOne() {
        start(0);
        assertSelected(0);
        activity.findViewById(R.id.sleep_ll).performClick();
        assertSelected(1);
        activity.findViewById(R.id.setting_ll).performClick();
        assertSelected(2);
        activity.findViewById(R.id.eye_ll).performClick();
        assertSelected(0);
    }

    @Test
    public void firstBackToastsSecondLeavesAndDestroyIsCounted() {
        start(3);
        // With 3 recorded destroys the first back press only toasts, and the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_click), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Taking the activity through destroy raises the stored counter from 3 to 4.
        controller.pause().stop().destroy();
        assertEquals(4, PreferencesManager.getInstance().getInt("MAIN_DESTROY_TIMES", 0));
    }

    private void answer(String message, int button) {
        // Toasts are cleared first, so the null check proves this back press showed a dialog
        // instead of the double-click toast.
        ShadowToast.reset();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        dialog.getButton(button).performClick();
        // Idles the main looper so that work posted by the button handler has run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oddSeventhExitOffersSharingUntilShared() {
        // 21 is the third multiple of seven, an odd one, so this exit brings the share dialog.
        start(21);
        String message = activity.getString(R.string.share_dialog_txt);
        // Neutral dismisses without leaving, and the same dialog comes back on the next back
        // press.
        answer(message, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
        answer(message, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferencesManager.getInstance().getBoolean("IS_SHARED_TO_FRIEND_CIRCLE", false));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        // Once the shared flag is set, back falls through to the double-click toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.double_click), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evenSeventhExitOffersRatingOrQuit() {
        // 14 is the second multiple of seven, an even one, which brings the rating dialog instead.
        start(14);
        String message = activity.getString(R.string.praise_dialog_txt);
        answer(message, DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferencesManager.getInstance().getBoolean("IS_PRAISED_IN_APP_STORE", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.liu.phonelight", store.getDataString());

        // Clearing the praised flag makes the dialog appear again, and its negative button quits
        // the activity.
        PreferencesManager.getInstance().putBoolean("IS_PRAISED_IN_APP_STORE", false);
        answer(message, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
