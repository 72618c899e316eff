/*
 * Drives the MusicPlayer singleton against Robolectric's shadow MediaPlayer and records every
 * player created, in order, so the test can tell which ones end released. It checks that resume
 * with nothing played creates no player, that a second play releases the first player, and that
 * stop releases the current one. It also checks that resume replays the last sound once and
 * releases that player when playback completes.
 */
package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.liu.night.phone.TestHost;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.resources.RawIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    private final List<MediaPlayer> created = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every source reports a 500 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> created.add(mp));
        TestHost.reset();
    }

    @Test
    public void resumeReplaysLastSoundAndOnlyOneShotIsReleasedWhenDone() {
        MusicPlayer music = MusicPlayer.getInstance();
        music.resume(context, false);
        assertTrue(created.isEmpty());

        music.play(context, RawIds.nature_sound_4_sea, true);
        music.play(context, RawIds.nature_sound_4_sea, true);
        // The second play of the same sound released the first player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
        // Still playing after 1200 ms, more than twice the 500 ms length, so a play with true
        // keeps repeating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(music.isPlaying());
        music.stop();
        assertFalse(music.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(1)).getState());

        music.resume(context, false);
        MediaPlayer replay = created.get(2);
        assertEquals(RawIds.nature_sound_4_sea, shadowOf(replay).getSourceResId());
        assertTrue(replay.isPlaying());
        assertTrue(music.isPlaying());
        // 600 ms is past the 500 ms length, so the one-shot replay has completed and its player is
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(music.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replay).getState());
    }
}
