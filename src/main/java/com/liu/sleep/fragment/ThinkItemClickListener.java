/*
 * Click handler for one play icon in ThinkSleepActivity, using the clicked view's tag as its play
 * state: TAG_NONE starts that item, anything else stops it. Starting resets every icon, marks this
 * one TAG_PLAYING with the pause image, opens ThinkSleepDialog with the matching picture and posts
 * a DelayedPlayTask on the activity's handler to start the sound.
 */
package com.liu.sleep.fragment;

import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableIds;
import app.media.MusicPlayer;

class ThinkItemClickListener implements View.OnClickListener {
    final ThinkSleepActivity activity;
    final int position;

    ThinkItemClickListener(ThinkSleepActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("TAG_NONE".equals(v.getTag())) {
            MusicPlayer.getInstance().stop();
            activity.resetIcons();
            v.setTag("TAG_PLAYING");
            ImageView iv = activity.playIcons.get(position);
            iv.setImageResource(DrawableIds.pause);
            ThinkSleepDialog.show(
                    activity.getSupportFragmentManager(),
                    ThinkSleepActivity.thinkPicIds[position]
            );
            //延迟100毫秒播放声音
            activity.handler.postDelayed(new DelayedPlayTask(this), 100);
        } else {
            // Any tag other than TAG_NONE, null included, lands here and only stops playback.
            MusicPlayer.getInstance().stop();
            v.setTag("TAG_NONE");
            activity.playIcons.get(position).setImageResource(DrawableIds.play);
        }
    }


}
