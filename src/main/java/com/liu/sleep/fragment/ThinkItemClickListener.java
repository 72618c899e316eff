package com.liu.sleep.fragment;

import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableIds;
import app.media.MusicPlayer;

/**
 * Toggles one item: from idle it starts the picture and sound, from playing it stops them. The
 * state lives in the view tag.
 */
class ThinkItemClickListener implements View.OnClickListener {
    final ThinkSleepActivity act;
    final int position;

    ThinkItemClickListener(ThinkSleepActivity act, final int pos) {
        this.act = act;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if ("TAG_NONE".equals(v.getTag())) {
            MusicPlayer.getInstance().stop();
            act.resetIcons();
            // Set after resetIcons, which would otherwise overwrite it with TAG_NONE.
            v.setTag("TAG_PLAYING");
            ImageView iv = act.playIcons.get(position);
            iv.setImageResource(DrawableIds.pause);
            ThinkSleepDialog.show(
                    act.getSupportFragmentManager(),
                    ThinkSleepActivity.thinkPicIds[position]
            );
            //延迟100毫秒播放声音
            act.handler.postDelayed(new DelayedPlayTask(this), 100);
        } else {
            MusicPlayer.getInstance().stop();
            v.setTag("TAG_NONE");
            act.playIcons.get(position).setImageResource(DrawableIds.play);
        }
    }


}
