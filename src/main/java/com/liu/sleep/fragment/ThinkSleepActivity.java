/*
 * Activity listing five think scenes, each with a play icon that toggles the scene's sound and
 * opens a full-screen picture dialog. The static arrays thinkSoundIds and thinkPicIds are
 * parallel: index i pairs a sound with its picture and also matches the i-th entry of playIcons.
 * onCreate inflates the layout, builds the view lists, sets every icon's tag to TAG_NONE and then
 * attaches one ThinkItemClickListener per index, which reads playIcons and posts delayed playback
 * on handler. onDestroy stops the shared player and cancels any pending delayed play.
 */
package com.liu.sleep.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.liu.night.phone.util.StatusBarUtil;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.RawIds;
import app.resources.WidgetIds;
import app.media.MusicPlayer;

import com.liu.common.view.FiveTwoFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ThinkSleepActivity extends AppCompatActivity {
    /**
     * Sound per scene, read by DelayedPlayTask with the tapped icon's index.
     */
    public static final int[] thinkSoundIds = {
            RawIds.think_pic_one_iland,
            RawIds.think_pic_two_hill,
            RawIds.think_pic_three_house,
            RawIds.think_pic_four_snow,
            RawIds.think_pic_five_universe
    };

    /**
     * Picture per scene, indexed the same way; SleepFragment also reads it by think-grid position.
     */
    public static final int[] thinkPicIds = {
            DrawableIds.think_pic_one_iland_new,
            DrawableIds.think_pic_two_hill,
            DrawableIds.think_pic_three_house,
            DrawableIds.think_pic_four_snow,
            DrawableIds.think_pic_five_universe
    };

    private FiveTwoFrameLayout thinkOneLayout, thinkTwoLayout, thinkThreeLayout, thinkFourLayout, thinkFiveLayout;
    private List<FiveTwoFrameLayout> frameLayouts;
    private ImageView thinkOneIv, thinkTwoIv, thinkThreeIv, thinkFourIv, thinkFiveIv;
    /**
     * Package-visible so ThinkItemClickListener can change icons; its order fixes the index each
     * listener uses.
     */
    List<ImageView> playIcons;

    public static void start(Context context) {
        Intent starter = new Intent(context, ThinkSleepActivity.class);
        context.startActivity(starter);
    }

    /**
     * Puts every icon back to the play image and TAG_NONE so that only the item about to start
     * shows as playing.
     */
    final void resetIcons() {
        for (ImageView iv : playIcons) {
            iv.setImageResource(DrawableIds.play);
            iv.setTag("TAG_NONE");
        }
    }

    private void setTransparentStatusBar() {
        StatusBarUtil.applyStatusBar(this);
    }

    /**
     * Sets the initial state ThinkItemClickListener expects; an icon without TAG_NONE would only
     * stop playback on its first tap.
     */
    private void resetTags() {
        for (ImageView iv : playIcons) {
            iv.setTag("TAG_NONE");
        }
    }

    public void initViews() {
        thinkOneLayout = findViewById(WidgetIds.think_one_fl);
        thinkTwoLayout = findViewById(WidgetIds.think_two_fl);
        thinkThreeLayout = findViewById(WidgetIds.think_three_fl);
        thinkFourLayout = findViewById(WidgetIds.think_four_fl);
        thinkFiveLayout = findViewById(WidgetIds.think_five_fl);

        frameLayouts = new ArrayList<>();
        frameLayouts.add(thinkOneLayout);
        frameLayouts.add(thinkTwoLayout);
        frameLayouts.add(thinkThreeLayout);
        frameLayouts.add(thinkFourLayout);
        frameLayouts.add(thinkFiveLayout);

        thinkOneIv = findViewById(WidgetIds.think_one_iv);
        thinkTwoIv = findViewById(WidgetIds.think_two_iv);
        thinkThreeIv = findViewById(WidgetIds.think_three_iv);
        thinkFourIv = findViewById(WidgetIds.think_four_iv);
        thinkFiveIv = findViewById(WidgetIds.think_five_iv);

        playIcons = new ArrayList<>();
        playIcons.add(thinkOneIv);
        playIcons.add(thinkTwoIv);
        playIcons.add(thinkThreeIv);
        playIcons.add(thinkFourIv);
        playIcons.add(thinkFiveIv);

        findViewById(WidgetIds.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void bindItemClicks() {
        for (int i = 0; i < playIcons.size(); i++) {
            playIcons.get(i).setOnClickListener(new ThinkItemClickListener(this, i));
        }
    }

    /**
     * Shared with the listeners so onDestroy can cancel a DelayedPlayTask still waiting to run.
     */
    Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(LayoutIds.activity_think_sleep);
        initViews();
        resetTags();
        bindItemClicks();
    }

    @Override
    protected void onDestroy() {
        MusicPlayer.getInstance().stop();
        // Stopping and then removing pending callbacks keeps a queued DelayedPlayTask from
        // starting sound after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
