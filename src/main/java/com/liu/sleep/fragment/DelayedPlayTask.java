/*
 * Runnable that, when its delay ends, plays the think sound at the stored listener's position
 * through MusicPlayer, reading both the activity and the index from that listener.
 */
package com.liu.sleep.fragment;

import app.media.MusicPlayer;

class DelayedPlayTask implements Runnable {
    final ThinkItemClickListener listener;


    DelayedPlayTask(ThinkItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MusicPlayer.getInstance().play(listener.activity, ThinkSleepActivity.thinkSoundIds[listener.position], false);
    }
}
