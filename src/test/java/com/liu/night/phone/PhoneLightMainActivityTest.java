/*
 * Robolectric tests for PhoneLightMainActivity. They cover the on/off relaunch, the colour presets
 * and custom colour, the four sliders and the modes they select, the decorations, the light sensor
 * reading and the links to other screens. Like the MainActivity tests, they start from reset(true)
 * and read results through the EyeKit helpers, with the colour given as the service() string in
 * red, green, blue, alpha order followed by a last field.
 */
package com.liu.night.phone;

import static com.liu.night.phone.EyeKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import com.liu.phonelight.R;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneLightMainActivityTest {
    private PhoneLightMainActivity act;

    @Before
    public void setUp() throws Exception {
        reset(true);
    }

    private void start(Intent intent) {
        act = Robolectric.buildActivity(PhoneLightMainActivity.class, intent).setup().get();
    }

    private <T extends View> T v(int id) {
        return act.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    private String nextStarted() {
        // Returns the class name of the next activity this screen started and takes it off the
        // queue, so repeated calls see each start in turn.
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onOffButtonRestartsWithIsOpen() {
        start(null);
        assertNotNull(lastStarted());
        assertEquals(act.getString(R.string.stop_night_mode), text(v(R.id.open_close_btn)));
        click(R.id.open_close_btn);
        Intent restart = shadowOf(act).getNextStartedActivity();
        assertEquals(PhoneLightMainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.getBooleanExtra("IS_OPEN", true));
        // The relaunch with IS_OPEN=false is what stops the service and changes the label to the
        // start text.
        start(restart);
        assertNotNull(shadowOf(act).getNextStoppedService());
        assertEquals(act.getString(R.string.start_night_mode), text(v(R.id.open_close_btn)));
        click(R.id.open_close_btn);
        assertTrue(shadowOf(act).getNextStartedActivity().getBooleanExtra("IS_OPEN", false));
    }

    @Test
    public void presetsAndCustomColour() {
        prefs().edit().putString("key_mode", "mode_define").putInt("red", 10).putInt("alpha", 40)
                .commit();
        start(null);
        // Only red and alpha were stored, so green and blue read back as 0.
        assertEquals("10 0 0 40 -1", service());
        ImageView tag = v(R.id.color_select_tag_iv);
        assertEquals(R.drawable.ic_right, shadowOf(tag.getDrawable()).getCreatedFromResId());
        int[] lls = {R.id.classic_ll, R.id.ancient_ll, R.id.setting_sun_ll, R.id.spring_green_ll};
        int[] ivs = {R.id.classic_iv, R.id.ancient_iv, R.id.setting_sun_iv, R.id.spring_green_iv};
        String[] modes = {"mode_classic", "mode_ancient", "mode_setting_sun", "mode_spring_green"};
        String[] colours = {"0 0 0", "90 60 26", "48 0 8", "63 70 25"};
        for (int i = 3; i >= 0; i--) {
            click(lls[i]);
            assertEquals(modes[i], prefs().getString("key_mode", ""));
            // Presets replace the colour but keep the custom alpha of 40; for example, the ancient
            // preset gives "90 60 26 40 -1".
            assertEquals(colours[i] + " 40 -1", service());
            assertNotNull(v(ivs[i]).getBackground());
            if (i < 3) assertNull(v(ivs[i + 1]).getBackground());
        }
        // After the presets, the custom tag shows the error image until the colour dialog is
        // confirmed below.
        assertEquals(R.drawable.ic_error, shadowOf(tag.getDrawable()).getCreatedFromResId());
        click(R.id.color_select_iv);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("mode_define", prefs().getString("key_mode", ""));
        assertEquals("255 0 0 40 -1", service());
        assertEquals(R.drawable.ic_right, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void slidersAndTheirModes() {
        start(null);
        drag(v(R.id.sb_red), 128);
        assertEquals("50 %", text(v(R.id.val_red)));
        // The red slider writes NightModeService.red directly, and its label shows 50 % for 128
        // out of 255.
        assertEquals(128, NightModeService.red);
        drag(v(R.id.sb_blue_gone), 200);
        assertEquals("mode_blue_gone", prefs().getString("key_mode", ""));
        // The blue-gone and cold-warm sliders each select their own mode. Their expected alphas
        // are two thirds of the progress rounded down (200 gives 133, 90 gives 60), while their
        // labels use the raw progress (200 of 255 gives 78 %, 90 gives 35 %).
        assertEquals(133, prefs().getInt("alpha_blue_gone", 0));
        assertEquals("255 125 0 133 -1", service());
        assertEquals("78 %", text(v(R.id.val_blue_gone)));
        drag(v(R.id.sb_cold_warm), 90);
        assertEquals("mode_cold_warm", prefs().getString("key_mode", ""));
        assertEquals("255 65 0 60 -1", service());
        assertEquals("35 %", text(v(R.id.val_cold_warm)));
        // The cold/warm view shows only while its mode is active; dragging the alpha slider falls
        // back to black in mode_classic and hides the view again.
        assertEquals(View.VISIBLE, v(R.id.cold_warm_view).getVisibility());
        drag(v(R.id.sb_alpha), 100);
        assertEquals("mode_classic", prefs().getString("key_mode", ""));
        assertEquals("0 0 0 100 -1", service());
        assertEquals("39 %", text(v(R.id.val_alpha)));
        assertEquals(View.GONE, v(R.id.cold_warm_view).getVisibility());
    }

    @Test
    public void decorationsSelectAndSecondTapClears() {
        start(null);
        checkDecorations(act.getWindow().getDecorView(), 8);
    }

    @Test
    public void lightSensorShowsEveryThirdReading() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        ShadowSensorManager shadow = shadowOf(sm);
        shadow.addSensor(light);
        start(null);
        // The activity registers for the light sensor during setup, so the sensor has to be added
        // before start.
        assertTrue(shadow.hasListener(act, light));
        // The readings are 100.7, 201.4 and 302.1; the label stays at 0 for the first two and then
        // shows the whole part of the third, 302.
        String[] shown = {"0", "0", "302"};
        for (int n = 1; n <= 3; n++) {
            shadow.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(light, new float[] {n * 100.7f}).build());
            assertEquals(shown[n - 1], text(v(R.id.light_value_tv)));
        }
    }

    @Test
    public void wordButtonAndLinksOpenTheirScreens() {
        start(null);
        lastStarted();
        click(R.id.user_feedback_tv);
        assertEquals(UserFeedbackActivity.class.getName(), nextStarted());
        click(R.id.privacy_tv);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted());
        click(R.id.word_btn);
        IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MakeWordActivity.class.getName(), req.intent.getComponent().getClassName());
        // The request code is 2, as on MainActivity, and the OK result leads to a new service
        // start.
        assertEquals(2, req.requestCode);
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertNotNull(lastStarted());
    }
}
