/*
 * Exercises the sleep fragment and the pages it opens: three grids of sounds, a countdown that
 * stops playback, the light sensor reading, and links to other screens. start builds an
 * AppCompatActivity with the fragment committed at once, and most actions then idle the main
 * looper by 10 ms so posted work runs. Playback is observed through reflection on the MusicPlayer
 * singleton's private player and resId fields. selectedCount sums the selected flags across all
 * three grid adapters, and setUp gives every shadow media player an hour-long duration.
 */
package com.liu.sleep.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.liu.night.phone.TestHost;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.liu.common.view.MusicPlayingView;
import com.liu.phonelight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.media.MusicPlayer;
import app.model.SoundItem;

@RunWith(RobolectricTestRunner.class)
public class SleepFragmentTest {
    AppCompatActivity act;
    View root;

    /**
     * getDeclaredField finds only fields declared on c itself, not inherited ones, so c must be
     * the class that declares name.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The MusicPlayer's MediaPlayer, or null when nothing plays. */
    static MediaPlayer player() throws Exception {
        return (MediaPlayer) field(MusicPlayer.getInstance(), MusicPlayer.class, "player");
    }

    /** Entry name of the raw resource last given to MusicPlayer. */
    String sound() throws Exception {
        // resId holds a raw resource id; its entry name is compared so the test does not depend on
        // generated id values.
        return act.getResources().getResourceEntryName((Integer) field(MusicPlayer.getInstance(), MusicPlayer.class, "resId"));
    }

    /** Runs the main looper ms on (view animations may move the clock further). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        // an hour long: Robolectric's player doubles its pending events each time a looping sound ends
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600_000, 0));
    }

    void start() {
        act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SleepFragment.newInstance()).commitNow();
        idle(10);
        root = act.findViewById(android.R.id.content);
    }

    String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void click(int id) {
        root.findViewById(id).performClick();
        idle(10);
    }

    void tap(GridView g, int i) {
        // The item's position doubles as its row id, and the idle that follows lets the click's
        // posted work run.
        g.performItemClick(g.getChildAt(i), i, i);
        idle(10);
    }

    String entry(ImageView iv) {
        // Gives the resource entry name the image's drawable was loaded from.
        return act.getResources().getResourceEntryName(shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    int selectedCount() {
        int n = 0;
        for (int g : new int[]{R.id.nature_agv, R.id.music_agv, R.id.think_agv}) {
            GridView grid = root.findViewById(g);
            for (int i = 0; i < grid.getCount(); i++) {
                // Items are read from each adapter rather than from child views, so the count
                // covers every sound in the grid.
                if (((SoundItem) grid.getAdapter().getItem(i)).selected) n++;
            }
        }
        return n;
    }

    @Test
    public void gridsShowSoundsAndTapPlaysOneAtATime() throws Exception {
        start();
        String[][] names = {
                {"夏夜虫鸣", "夜阑听雨", "悠悠蝉鸣", "海浪拍岸", "鸟语花香", "雷雨阵阵", "一片蛙声", "红泥柔火",
                        "眺望宇宙", "火车远去", "拨云见日", "涓涓溪流"},
                {"空灵之风", "遥远乡音", "仙境之云", "华星秋月", "斜风细雨"},
                {"沙滩看海", "山水之梦", "庭院虫鸣", "雪夜好景", "太空旅行"}};
        String[] words = {"one", "two", "three", "four", "five"};
        int[] grids = {R.id.nature_agv, R.id.music_agv, R.id.think_agv};
        for (int g = 0; g < 3; g++) {
            GridView grid = root.findViewById(grids[g]);
            // Each grid has every item laid out as a child at once: 12 nature, 5 music and 5
            // think.
            assertEquals(names[g].length, grid.getChildCount());
            for (int i = 0; i < names[g].length; i++) {
                View item = grid.getChildAt(i);
                assertEquals(names[g][i], ((TextView) item.findViewById(R.id.tv)).getText().toString());
                String pic = entry((ImageView) item.findViewById(R.id.iv));
                tap(grid, i);
                MediaPlayer mp = player();
                // Every tap plays the item's sound in a loop, and the count of 1 shows that the
                // previous item was deselected.
                assertTrue(mp.isPlaying() && mp.isLooping());
                assertEquals(1, selectedCount());
                assertTrue(((SoundItem) grid.getAdapter().getItem(i)).selected);
                // Only music and think items carry a play/pause icon, which shows pause while the
                // item plays.
                if (g > 0) {
                    ImageView play = grid.getChildAt(i).findViewById(R.id.play_iv);
                    assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
                }
                if (g == 0) {
                    assertTrue(pic, pic.startsWith("nature_sound_pic_" + (i + 1) + "_"));
                    assertTrue(sound().startsWith("nature_sound_" + (i + 1) + "_"));
                } else if (g == 1) {
                    assertEquals("wake_up_" + words[i], pic);
                    assertEquals("leisurely_music_" + (i + 1), sound());
                } else {
                    assertTrue(pic, pic.startsWith("think_pic_" + words[i] + "_"));
                    assertTrue(pic.endsWith("_small_square"));
                    assertTrue(sound().startsWith("think_pic_" + words[i] + "_"));
                    // Think items also open ThinkSleepDialog with the full picture of the same
                    // name rather than the small square one; it is dismissed before the next tap.
                    ThinkSleepDialog d = (ThinkSleepDialog) act.getSupportFragmentManager().findFragmentByTag("ThinkSleepDialog");
                    String big = entry((ImageView) d.getView().findViewById(R.id.iv));
                    assertTrue(big, big.startsWith("think_pic_" + words[i] + "_") && !big.endsWith("square"));
                    d.dismiss();
                }
            }
        }
        // the selected row shows it; the countdown runs; tapping again stops
        GridView nature = root.findViewById(R.id.nature_agv);
        // Five minutes is chosen, then the nature item at position 3 is started; only the selected
        // row gets an image background.
        click(R.id.five_tv);
        tap(nature, 3);
        assertNotNull(((ImageView) nature.getChildAt(3).findViewById(R.id.iv)).getBackground());
        assertNull(((ImageView) nature.getChildAt(2).findViewById(R.id.iv)).getBackground());
        assertEquals(R.drawable.ic_pause, icon());
        idle(1000);
        // One second after starting, the 05:00 countdown shows 04:59.
        assertEquals("04:59", text(R.id.time_tv));
        // Tapping the playing item again stops it and clears the selection; three more seconds
        // leave 04:59, so the countdown halts without resetting.
        tap(nature, 3);
        assertNull(player());
        assertEquals(0, selectedCount());
        assertEquals(R.drawable.ic_play, icon());
        idle(3000);
        assertEquals("04:59", text(R.id.time_tv));
    }

    int icon() {
        return shadowOf(((ImageView) root.findViewById(R.id.start_stop_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void countdownChoiceIsSavedAndItsEndStopsPlayback() throws Exception {
        start();
        // Fifteen minutes is the default before any choice is saved.
        assertEquals("15:00", text(R.id.time_tv));
        click(R.id.thirty_tv);
        assertEquals("30:00", text(R.id.time_tv));
        click(R.id.five_tv);
        assertEquals("05:00", text(R.id.time_tv));
        assertNotNull(root.findViewById(R.id.five_tv).getBackground());
        assertNull(root.findViewById(R.id.thirty_tv).getBackground());
        // The choice is saved under DEFAULT_SLEEP_TIME in the SHARED_NAME preferences, opened with
        // mode 0, the private mode.
        assertEquals("SLEEP_TIME_5", act.getSharedPreferences("SHARED_NAME", 0).getString("DEFAULT_SLEEP_TIME", null));
        start(); // the next start restores it
        assertEquals("05:00", text(R.id.time_tv));
        tap((GridView) root.findViewById(R.id.music_agv), 0);
        idle(1000);
        assertEquals("04:59", text(R.id.time_tv));
        // ticks run a little late (animation frames), so wait for the last one
        for (int k = 0; k < 320 && !text(R.id.time_tv).equals("00:00"); k++) idle(1000);
        // Playback still runs at 00:00 and stops on the next tick, after which the label returns
        // to the chosen 05:00 and the icon to play.
        assertNotNull(player());
        idle(1100);
        assertNull(player());
        assertEquals("05:00", text(R.id.time_tv));
        assertEquals(R.drawable.ic_play, icon());
    }

    @Test
    public void startStopPausesResumesOrAsksForASound() throws Exception {
        start();
        click(R.id.start_stop_iv);
        // With nothing selected, the start/stop button only toasts.
        assertEquals(act.getString(R.string.choose_res_first), ShadowToast.getTextOfLatestToast());
        assertNull(player());
        tap((GridView) root.findViewById(R.id.music_agv), 1);
        idle(1000);
        // After one second, at 14:59, the button pauses: the player is released, and five more
        // seconds leave the time unchanged.
        click(R.id.start_stop_iv);
        assertNull(player());
        assertEquals(R.drawable.ic_play, icon());
        idle(5000);
        assertEquals("14:59", text(R.id.time_tv));
        // Pressing again resumes the same sound, position 1 in the music grid being
        // leisurely_music_2, and the countdown goes on from 14:59 to 14:58.
        click(R.id.start_stop_iv);
        assertEquals("leisurely_music_2", sound());
        assertTrue(player().isPlaying() && player().isLooping());
        assertEquals(R.drawable.ic_pause, icon());
        idle(1000);
        assertEquals("14:58", text(R.id.time_tv));
    }

    @Test
    public void lightValueShowsEveryThirdReading() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // A light sensor is added before start, so the fragment finds one to listen to.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sm).addSensor(light);
        start();
        float[] lux = {10, 20, 33.7f, 40, 50, 66.2f};
        // Only readings 3 and 6 update the label, and the value is truncated: 33.7 shows 33, where
        // rounding would give 34.
        String[] shown = {"0", "0", "33", "33", "33", "66"};
        for (int i = 0; i < 6; i++) {
            shadowOf(sm).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{lux[i]}).build());
            assertEquals(shown[i], text(R.id.light_value_tv));
        }
    }

    @Test
    public void gifLinkOpensFiveAnimationsAndBack() throws Exception {
        start();
        click(R.id.gif_ll);
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(GifSleepActivity.class.getName(), i.getComponent().getClassName());
        GifSleepActivity g = Robolectric.buildActivity(GifSleepActivity.class, i).setup().get();
        int[] views = {R.id.gif_one_iv, R.id.gif_two_iv, R.id.gif_three_iv, R.id.gif_four_iv, R.id.gif_five_iv};
        int[] gifs = {R.drawable.gif_one, R.drawable.gif_two, R.drawable.gif_three, R.drawable.gif_four, R.drawable.gif_five};
        for (int n = 0; n < 5; n++) {
            ImageView iv = g.findViewById(views[n]);
            // Glide decodes on background threads, so the main looper is idled and the test thread
            // sleeps, up to 250 times 20 ms or five seconds, until the image arrives.
            for (int k = 0; k < 250 && iv.getDrawable() == null; k++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(iv.getDrawable());
            // the finished Glide request stays in the view's tag
            assertEquals(gifs[n], field(iv.getTag(), iv.getTag().getClass(), "model"));
        }
        g.findViewById(R.id.back_iv).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void thinkLinkStopsSoundAndOpensThinkPage() throws Exception {
        start();
        tap((GridView) root.findViewById(R.id.nature_agv), 0);
        // Opening the think page first stops the nature sound that was playing and clears every
        // selection.
        click(R.id.think_ll);
        assertNull(player());
        assertEquals(0, selectedCount());
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(ThinkSleepActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<ThinkSleepActivity> c = Robolectric.buildActivity(ThinkSleepActivity.class, i).setup();
        ThinkSleepActivity t = c.get();
        ImageView two = t.findViewById(R.id.think_two_iv);
        two.performClick();
        // Runs the pending transaction so the dialog fragment can be found by tag.
        t.getSupportFragmentManager().executePendingTransactions();
        assertNull(player()); // not before 100 ms
        assertEquals(R.drawable.pause, shadowOf(two.getDrawable()).getCreatedFromResId());
        ThinkSleepDialog d = (ThinkSleepDialog) t.getSupportFragmentManager().findFragmentByTag("ThinkSleepDialog");
        ImageView pic = d.getView().findViewById(R.id.iv);
        assertEquals("think_pic_two_hill", entry(pic));
        assertTrue(pic.getAnimation() instanceof TranslateAnimation);
        // The picture pans with a translate animation of 20000 ms, twenty seconds.
        assertEquals(20000, pic.getAnimation().getDuration());
        idle(100);
        assertEquals("think_pic_two_hill", sound());
        // Unlike the grid sounds, the think sound does not loop.
        assertFalse(player().isLooping());
        MusicPlayingView bars = d.getView().findViewById(R.id.voise_playint_icon);
        String h1 = heights(bars);
        // A background thread moves the bars, so real time must pass before their heights differ.
        Thread.sleep(300);
        idle(10);
        assertNotEquals(h1, heights(bars));
        Thread wave = (Thread) field(bars, MusicPlayingView.class, "thread");
        d.getView().findViewById(R.id.dismiss_iv).performClick();
        idle(10);
        // Dismissing the dialog clears the running flag, and the thread must end within two
        // seconds.
        assertFalse((Boolean) field(bars, MusicPlayingView.class, "running"));
        wave.join(2000);
        assertFalse(wave.isAlive());
        assertNull(t.getSupportFragmentManager().findFragmentByTag("ThinkSleepDialog"));
        // With the dialog gone, a click on the playing item stops it; a further click plays again
        // after the 100 ms delay, and destroying the activity releases the player.
        two.performClick();
        assertNull(player());
        assertEquals(R.drawable.play, shadowOf(two.getDrawable()).getCreatedFromResId());
        two.performClick();
        idle(100);
        assertNotNull(player());
        c.pause().stop().destroy();
        assertNull(player());
    }

    static String heights(MusicPlayingView v) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Heights are joined into one string, so two snapshots compare in a single assertion.
        for (Object bar : (java.util.List<?>) field(v, MusicPlayingView.class, "bars")) {
            sb.append(((MusicPlayingView.Bar) bar).getHeight()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void tipLinkShowsFiveTips() {
        start();
        click(R.id.tip_ll);
        TipDialog d = (TipDialog) act.getSupportFragmentManager().findFragmentByTag("TipDialog");
        assertTrue(d.getDialog().isShowing());
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5};
        String[] words = {"one", "two", "three", "four", "five"};
        for (int k = 0; k < 5; k++) {
            // Tip pictures run from skill_sleep_one to skill_sleep_five in view order.
            assertEquals("skill_sleep_" + words[k], entry((ImageView) d.getView().findViewById(ids[k])));
        }
        d.getView().findViewById(R.id.dismiss_iv).performClick();
        idle(10);
        assertNull(act.getSupportFragmentManager().findFragmentByTag("TipDialog"));
    }

    @Test
    public void hotLinkStartsTheAppOrItsStorePage() {
        start();
        click(R.id.hot_link_ll);
        // Without the other app installed, the link opens its store page.
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.psyone.brainmusic", store.getDataString());
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.psyone.brainmusic";
        ShadowPackageManager pm = shadowOf(act.getPackageManager());
        // Installing the package with a launcher activity makes the same click start that activity
        // instead.
        pm.installPackage(pi);
        ComponentName main = new ComponentName(pi.packageName, pi.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, f);
        click(R.id.hot_link_ll);
        assertEquals(main, shadowOf(act).getNextStartedActivity().getComponent());
    }
}
