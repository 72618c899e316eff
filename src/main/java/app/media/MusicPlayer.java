/*
 * Keeps at most one MediaPlayer alive behind a lazily created shared instance. play releases the
 * current player before creating the next one, and the completion and error listeners release a
 * finished player themselves. isPlaying therefore reports whether a player object exists, not
 * whether audio is actually sounding. The last resource id is remembered, so resume can start that
 * track again from the beginning.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicPlayer {

    private static MusicPlayer instance;

    private MediaPlayer player;
    /**
     * -1 means play has never been called, and resume does nothing until it has.
     */
    private int resId = -1;

    //释放资源
    private void releasePlayer(MediaPlayer player) {
        if (player != null && player.isPlaying()) {    //是否在进行声音播放
            player.stop();                             //停止播放声音
            player.release();                          //播放器所占资源释放
        } else if (player != null) {
            player.release();
        }
        this.player = null;
    }

    public static MusicPlayer getInstance() {
        if(instance == null) {
            synchronized(MusicPlayer.class) {
                if(instance == null) {
                    instance = new MusicPlayer();
                }
            }
        }
        return instance;
    }

    public void play(Context context, int resId, boolean isRepeat) {
        this.resId=resId;
        releasePlayer(player);
        player=MediaPlayer.create(context, resId);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer(mp);
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A looping player is left alive here. A non-looping one is released once it
                // finishes, which frees its resources and clears the field.
                if (!mp.isLooping()) {
                    releasePlayer(mp);
                }
            }
        });
        player.setLooping(isRepeat);
        player.start();
    }

    /**
     * This restarts the remembered track from position zero, because it goes through play and
     * creates a fresh player.
     */
    public void resume(Context context, boolean isRepeat) {
        if (resId != -1) {
            play(context, resId, isRepeat);
        }
    }

    /**
     * Returns true from play until stop, the end of a non-looping track, or an error.
     */
    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        releasePlayer(player);
    }

}
