/*
 * Robolectric tests for MainActivity that launch it through start(), click its views, and then
 * check the stored settings, the started screens and services, and the labels shown. Every test
 * begins from reset(true) and reads its outcomes through the EyeKit helpers. Switching the night
 * mode on or off takes two launches: the button only relaunches MainActivity with an IS_OPEN
 * extra, and the second start(restart) applies it.
 */
package com.liu.night.phone;

import static com.liu.night.phone.EyeKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity act;

    @Before
    public void setUp() throws Exception {
        reset(true);
    }

    /**
     * A null intent gives the plain launch, while the relaunch intent replays what the on/off
     * button asked for. setup() runs create, start and resume, so the views exist and the first
     * service start has happened before the test looks.
     */
    private void start(Intent intent) {
        act = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private <T extends View> T v(int id) {
        return act.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    @Test
    public void onOffButtonRestartsWithIsOpen() {
        // A bamboo decoration is saved first, so the last step can show that picking a colour
        // preset leaves the stored decoration alone.
        prefs().edit().putString("key_decor", "decor_bamboo").putInt("decor_res_id", R.drawable.bamboo).commit();
        start(null);
        assertNotNull(lastStarted());
        assertEquals("关闭", text(v(R.id.open_close_btn)));
        click(R.id.open_close_btn);
        Intent restart = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(restart.getBooleanExtra("IS_OPEN", true));
        // Launching with the IS_OPEN=false intent is what stops NightModeService and flips the
        // label.
        start(restart);
        assertEquals(NightModeService.class.getName(),
                shadowOf(act).getNextStoppedService().getComponent().getClassName());
        assertEquals("开启", text(v(R.id.open_close_btn)));
        click(R.id.open_close_btn);
        assertTrue(shadowOf(act).getNextStartedActivity().getBooleanExtra("IS_OPEN", false));
        click(R.id.ancient_ll);
        assertEquals(R.drawable.bamboo, prefs().getInt("decor_res_id", -1));
    }

    @Test
    public void presetsSetTheirColour() {
        start(null);
        int[] lls = {R.id.classic_ll, R.id.ancient_ll, R.id.setting_sun_ll, R.id.spring_green_ll};
        int[] ivs = {R.id.classic_iv, R.id.ancient_iv, R.id.setting_sun_iv, R.id.spring_green_iv};
        String[] modes = {"mode_classic", "mode_ancient", "mode_setting_sun", "mode_spring_green"};
        String[] colours = {"0 0 0", "90 60 26", "48 0 8", "63 70 25"};
        // The loop runs from the last preset down, so each step can check that the preset picked
        // just before it, at index i + 1, lost its highlight.
        for (int i = 3; i >= 0; i--) {
            // The call is made only for its effect, so the check at the end of the loop sees a
            // start caused by this click.
            lastStarted();
            click(lls[i]);
            assertEquals(modes[i], prefs().getString("key_mode", ""));
            // Presets change only the colour and keep alpha at 192 from the reset state; for
            // example, the setting sun preset gives "48 0 8 192 -1".
            assertEquals(colours[i] + " 192 -1", service());
            assertNotNull(v(ivs[i]).getBackground());
            if (i < 3) assertNull(v(ivs[i + 1]).getBackground());
            assertNotNull(lastStarted());
        }
    }

    @Test
    public void customColourIsRestoredPickedAndResetByPresets() {
        // The stored channels come back in red, green, blue, alpha order, as the expected "10 20
        // 30 40 -1" shows.
        prefs().edit().putString("key_mode", "mode_define").putInt("red", 10).putInt("green", 20)
                .putInt("blue", 30).putInt("alpha", 40).commit();
        start(null);
        assertEquals("10 20 30 40 -1", service());
        ImageView tag = v(R.id.color_select_tag_iv);
        assertEquals(R.drawable.ic_right, shadowOf(tag.getDrawable()).getCreatedFromResId());
        click(R.id.ancient_ll);
        assertEquals(R.drawable.ic_error, shadowOf(tag.getDrawable()).getCreatedFromResId());
        click(R.id.color_select_iv);
        // Confirming the colour dialog switches back to mode_define with red 255 and keeps the
        // stored alpha of 40.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("mode_define", prefs().getString("key_mode", ""));
        assertEquals("255 0 0 40 -1", service());
        assertEquals(R.drawable.ic_right, shadowOf(tag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void slidersSetColourAndAlpha() {
        start(null);
        drag(v(R.id.sb_red), 128);
        drag(v(R.id.sb_green), 51);
        drag(v(R.id.sb_blue), 255);
        drag(v(R.id.sb_alpha), 100);
        // The labels match progress * 100 / 255 rounded down: 128 gives 50, 51 gives 20 and 100
        // gives 39.
        assertEquals("50 % 20 % 100 % 39 %", text(v(R.id.val_red)) + " " + text(v(R.id.val_green))
                + " " + text(v(R.id.val_blue)) + " " + text(v(R.id.val_alpha)));
        assertEquals("128 51 255 100 -1", service());
        assertEquals(100, prefs().getInt("alpha", 0));
    }

    @Test
    public void decorationsSelectAndSecondTapClears() {
        start(null);
        // The helper searches the whole window's view tree; this screen passes 4 where
        // PhoneLightMainActivity passes 8.
        checkDecorations(act.getWindow().getDecorView(), 4);
    }

    @Test
    public void wordButtonOpensMakeWordAndOkRestartsService() {
        start(null);
        // This call clears the start made at launch, so later calls return null after the
        // cancelled result and non-null only after RESULT_OK.
        lastStarted();
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            click(R.id.word_btn);
            IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(MakeWordActivity.class.getName(), req.intent.getComponent().getClassName());
            assertEquals(2, req.requestCode);
            shadowOf(act).receiveResult(req.intent, result, null);
            assertEquals(result == Activity.RESULT_OK, lastStarted() != null);
        }
    }
}
