/*
 * Drives the eye-protection fragment inside a bare AppCompatActivity under Robolectric, clicking
 * and dragging its views and then checking labels, stored preferences, started or stopped
 * services, dialogs and activity requests. Each test calls start first, which builds the activity
 * and commits the fragment synchronously so that root is ready; the helpers v, s and click read
 * from that root and activity. setUp calls the statically imported reset before every test. The
 * remaining helpers, such as drag, service, prefs, lastStarted and press, come from the same
 * import.
 */
package com.liu.night.phone.fragment;

import static com.liu.night.phone.EyeKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import com.liu.night.phone.MakeWordActivity;
import com.liu.night.phone.NightModeService;
import com.liu.phonelight.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectFragmentTest {
    private AppCompatActivity act;
    private View root;

    @Before
    public void setUp() throws Exception {
        reset(true);
    }

    /**
     * commitNow attaches the fragment at once, so getView is non-null right after it and later
     * lookups on root work; calling v or click before start would dereference a null root.
     */
    private void start() {
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EyeProtectFragment f = EyeProtectFragment.newInstance();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        root = f.getView();
    }

    /**
     * The generic return lets callers assign to TextView or other view types without a cast; an id
     * of the wrong type fails with a ClassCastException at that assignment.
     */
    private <T extends View> T v(int id) {
        return root.findViewById(id);
    }

    private String s(int id) {
        return act.getString(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    @Test
    public void onOffButtonStopsAndStartsTheService() {
        start();
        TextView button = v(R.id.open_close_btn);
        assertEquals(s(R.string.stop_night_mode), text(button));
        // Starting the fragment has already started the service, so the button first offers to
        // stop it.
        assertNotNull(lastStarted());
        click(R.id.open_close_btn);
        assertEquals(NightModeService.class.getName(),
                shadowOf(act).getNextStoppedService().getComponent().getClassName());
        assertEquals(s(R.string.start_night_mode), text(button));
        // The label is rewritten with an equal but separate String object, so the second click
        // sees a label equal in content to the start text but not the same instance.
        button.setText(new String(s(R.string.start_night_mode)));
        click(R.id.open_close_btn);
        assertEquals(s(R.string.stop_night_mode), text(button));
        assertEquals(NightModeService.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void colourSlidersSetTheServiceColour() {
        start();
        // lastStarted is called once here to take the service start made at start-up, so the check
        // at the end passes only if the sliders started it again.
        lastStarted();
        drag(v(R.id.sb_red), 128);
        drag(v(R.id.sb_green), 51);
        drag(v(R.id.sb_blue), 255);
        // Each label is the slider value over 255 as a whole percentage: 128 gives 50, 51 gives 20
        // and 255 gives 100.
        assertEquals("50 % 20 % 100 %", text(v(R.id.val_red)) + " " + text(v(R.id.val_green))
                + " " + text(v(R.id.val_blue)));
        // The first three numbers follow the red, green and blue positions just set.
        assertEquals("128 51 255 192 -1", service());
        assertEquals(51, prefs().getInt("green", 0));
        assertNotNull(lastStarted());
    }

    @Test
    public void brightnessSliderLeavesBlueGoneAndColdWarmForClassic() {
        // The mode is stored before start, so the fragment opens in blue-gone mode and sends that
        // mode's values to the service.
        prefs().edit().putString("key_mode", "mode_blue_gone").commit();
        start();
        assertEquals("255 127 0 50 -1", service());
        // Moving brightness switches the mode back to classic; the label shows 100/255, which is
        // 39 percent.
        drag(v(R.id.sb_alpha), 100);
        assertEquals("mode_classic", prefs().getString("key_mode", ""));
        assertEquals("0 0 0 100 -1", service());
        assertEquals(s(R.string.brightness_str) + "39%", text(v(R.id.tv_alpha)));
        assertEquals(100, prefs().getInt("alpha", 0));
        // After cold-warm has changed the mode, a further brightness drag still returns to classic
        // and sends zero colour with the new alpha of 30.
        drag(v(R.id.sb_cold_warm), 90);
        drag(v(R.id.sb_alpha), 30);
        assertEquals("mode_classic", prefs().getString("key_mode", ""));
        assertEquals("0 0 0 30 -1", service());
    }

    @Test
    public void blueGoneAndColdWarmSlidersSwitchModeAndStoreTwoThirds() {
        start();
        // A value of 200 is stored as two thirds of it, 133, and the label shows 200/255, or 78
        // percent.
        drag(v(R.id.sb_blue_gone), 200);
        assertEquals("mode_blue_gone", prefs().getString("key_mode", ""));
        assertEquals(133, prefs().getInt("alpha_blue_gone", 0));
        assertEquals("255 127 0 133 -1", service());
        assertEquals(s(R.string.blue_light) + "78%", text(v(R.id.val_blue_gone)));
        // A cold-warm value of 90 stores two thirds of it, 60, and the label shows 90/255, or 35
        // percent.
        drag(v(R.id.sb_cold_warm), 90);
        assertEquals("mode_cold_warm", prefs().getString("key_mode", ""));
        assertEquals(60, prefs().getInt("alpha_cold_warm", 0));
        assertEquals("255 65 0 60 -1", service());
        assertEquals("35 %", text(v(R.id.val_cold_warm)));
    }

    @Test
    public void decorationsSelectAndSecondTapClears() {
        start();
        checkDecorations(root, 8);
    }

    @Test
    public void famousOpensMakeWordAndOkRestartsService() {
        start();
        lastStarted();
        // On the cancelled pass no service restart appears; on the OK pass the service must start
        // again.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            click(R.id.famous_tv);
            // Each click must issue a fresh request for a result from MakeWordActivity.
            IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(MakeWordActivity.class.getName(), req.intent.getComponent().getClassName());
            shadowOf(act).receiveResult(req.intent, result, null);
            assertEquals(result == Activity.RESULT_OK, lastStarted() != null);
        }
    }

    @Test
    public void torchTogglesCameraZero() {
        // Camera "0" is registered with the shadow camera manager before start, so the torch view
        // has a camera to switch.
        CameraManager cm = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        start();
        // Two clicks turn the torch on and then off again.
        click(R.id.torch_tv);
        assertTrue(shadowOf(cm).getTorchMode("0"));
        click(R.id.torch_tv);
        assertFalse(shadowOf(cm).getTorchMode("0"));
    }

    @Test
    public void notificationTipShowsAndCloses() {
        start();
        click(R.id.notification_light_tip_tv);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.notify_content), text(d.findViewById(android.R.id.message)));
        // The positive button closes the tip dialog.
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutOverlayPermissionEveryActionAsksForIt() {
        // With overlay drawing refused, the fragment asks for the permission right at start and
        // leaves the button offering to start night mode.
        ShadowSettings.setCanDrawOverlays(false);
        start();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(s(R.string.start_night_mode), text(v(R.id.open_close_btn)));
        press(d, DialogInterface.BUTTON_POSITIVE);
        IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, req.intent.getAction());
        assertEquals("package:com.liu.phonelight", req.intent.getDataString());
        // Requests made from a fragment reach the activity with extra bits above the low 16, so
        // only the low half is the fragment's own request code, here 1.
        assertEquals(1, req.requestCode & 0xffff);
        // The on/off button, the bamboo decoration and the famous-words view each reopen the
        // permission dialog, and declining it shows the not-granted toast.
        for (int id : new int[] {R.id.open_close_btn, R.id.bamboo_iv, R.id.famous_tv}) {
            click(id);
            d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            press(d, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(s(R.string.right_not_open), ShadowToast.getTextOfLatestToast());
        }
        // None of the declined actions started the service or another activity.
        assertNull(lastStarted());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        ShadowSettings.setCanDrawOverlays(true);
        // The result comes back cancelled after permission was granted, and the service still
        // starts, so what counts is that the permission now holds, not the result code.
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(lastStarted());
        assertEquals(s(R.string.stop_night_mode), text(v(R.id.open_close_btn)));
    }

    @Test
    public void eyeDialogsOpenAndFilterLightAppliesPresetsAndCustomColour() {
        start();
        int[] views = {R.id.set_time_to_close_tv, R.id.intellect_remind_tv, R.id.color_test_tv,
                R.id.taboo_tv, R.id.filter_light_tv};
        String[] tags = {"SetTimeCloseDialog", "IntellectRemindDialog", "ColorTestDialog",
                "TabooDialog", "FilterLightDialog"};
        for (int i = 0; i < views.length; i++) {
            click(views[i]);
            // Dialog fragments are shown through a transaction that runs on the main looper, so
            // the looper is idled before each one is looked up by tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(tags[i], ((android.support.v4.app.DialogFragment) act.getSupportFragmentManager()
                    .findFragmentByTag(tags[i])).getDialog().isShowing());
        }
        View dialog = act.getSupportFragmentManager().findFragmentByTag("FilterLightDialog").getView();
        // Picking the ancient preset in the filter-light dialog stores its mode and sends that
        // preset's colour.
        dialog.findViewById(R.id.ancient_ll).performClick();
        assertEquals("mode_ancient", prefs().getString("key_mode", null));
        assertEquals("90 60 26 192 -1", service());
        dialog.findViewById(R.id.color_select_iv).performClick();
        // The colour picker's positive button applies the custom colour and switches to
        // mode_define; the custom icon gets the green check and the ancient row loses its
        // background.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("mode_define", prefs().getString("key_mode", null));
        assertEquals("255 0 0 192 -1", service());
        assertEquals(R.drawable.ic_select_green, shadowOf(((android.widget.ImageView) dialog
                .findViewById(R.id.color_select_tag_iv)).getDrawable()).getCreatedFromResId());
        assertNull(dialog.findViewById(R.id.ancient_iv).getBackground());
    }
}
