/*
 * Sleep screen fragment that lets the user pick one sound from three grids (nature, music, think),
 * plays it through the shared MusicPlayer singleton and stops it after a countdown of 5, 15 or 30
 * minutes. Grid taps go to playNatureAt, playMusicAt or playThinkAt, which keep at most one item
 * selected across all three adapters, start playback and arm the one-second tick on timerHandler.
 * Each tick lowers countdownSeconds until it passes zero; then playback stops and the saved
 * default duration is reloaded. The chosen duration is stored under DEFAULT_SLEEP_TIME in
 * PreferencesManager, and a light sensor listener, registered in onResume and removed in onPause,
 * shows the ambient light value.
 */
package com.liu.sleep.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.util.AppLauncher;
import app.util.PreferencesManager;
import app.util.ToastUtil;
import com.liu.phonelight.R;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.WidgetIds;
import app.ui.adapter.MusicThinkAdapter;
import app.ui.adapter.NatureSoundAdapter;
import app.data.sound.SoundData;
import app.media.MusicPlayer;
import app.media.TimeFormat;
import app.model.SoundItem;

import com.liu.common.view.AutoExpandGridView;

import java.util.ArrayList;
import java.util.List;

public class SleepFragment extends BaseFragment implements View.OnClickListener, SensorEventListener {
    private ImageView boatIv;
    private AutoExpandGridView natureGrid;
    private NatureSoundAdapter natureAdapter;

    private ImageView startStopIv;
    private TextView thirtyTv, fifteenTv, fiveTv, timeTv;
    /**
     * Shows the integer part of every third light reading.
     */
    private TextView lightValueTv;

    /**
     * Set in initSensor; onResume and onPause dereference it, so initData must have run before the
     * fragment resumes.
     */
    private SensorManager sensorManager;

    private AutoExpandGridView musicGrid;
    private MusicThinkAdapter musicAdapter;

    private LinearLayout gifLayout;
    private LinearLayout thinkLayout;
    private LinearLayout tipLayout;

    private AutoExpandGridView thinkGrid;
    private MusicThinkAdapter thinkAdapter;

    private LinearLayout hotLinkLayout;


    /**
     * Toggles the tapped music item. Tapping the selected item deselects it, stops the player and
     * halts the countdown; tapping another one clears every selection in all three grids, restarts
     * the player on this item and ticks down from the current countdownSeconds, which is not reset
     * here. Both branches redraw the adapters so the highlight follows the selected flags.
     */
    private void playMusicAt(int position) {
        SoundItem music = musicAdapter.getItems().get(position);

        if (music.selected) {
            music.selected = false;
            MusicPlayer.getInstance().stop();
            stopTimer();
        } else {
            clearAllSelections();
            music.selected = true;
            // Stopping first ends whatever item was playing before this one starts.
            MusicPlayer.getInstance().stop();
            // rawResId is the sound resource copied in initMusicList.
            MusicPlayer.getInstance().play(getContext(), music.rawResId, true);
            startStopIv.setImageResource(DrawableIds.ic_pause);
            scheduleTick();
        }
        notifyAdapters();
    }

    /**
     * Clears the first selected item and returns at once, relying on the rule that a list holds at
     * most one selected item; an empty list or one with nothing selected is left unchanged.
     */
    private void clearSelection(List<SoundItem> items) {
        for (SoundItem soundItem : items) {
            if (soundItem.selected) {
                soundItem.selected = false;
                return;
            }
        }
    }

    /**
     * Same toggle as playMusicAt for the nature grid; selecting a nature item also clears any
     * selection in the music and think grids.
     */
    private void playNatureAt(int position) {
        SoundItem soundItem = natureAdapter.getItems().get(position);
        if (soundItem.selected) {
            soundItem.selected = false;
            MusicPlayer.getInstance().stop();
            stopTimer();
        } else {
            clearAllSelections();
            soundItem.selected = true;
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().play(getContext(), soundItem.rawResId, true);
            startStopIv.setImageResource(DrawableIds.ic_pause);
            scheduleTick();
        }
        notifyAdapters();
    }

    /**
     * Same toggle as playMusicAt, and on selection it also opens ThinkSleepDialog with this item's
     * picture. The picture is taken from ThinkSleepActivity.thinkPicIds by grid position, so the
     * think list must not be longer than that five-entry array; for example tapping the third
     * think item (position 2) plays thinkSoundRawIds[2] and shows thinkPicIds[2].
     */
    private void playThinkAt(int position) {
        SoundItem thinkItem = thinkAdapter.getItems().get(position);

        if (thinkItem.selected) {
            thinkItem.selected = false;
            MusicPlayer.getInstance().stop();
            stopTimer();
        } else {
            clearAllSelections();
            thinkItem.selected = true;

            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().play(getContext(), thinkItem.rawResId, true);
            startStopIv.setImageResource(DrawableIds.ic_pause);
            scheduleTick();
            ThinkSleepDialog.show(getActivity().getSupportFragmentManager(), ThinkSleepActivity.thinkPicIds[position]);
        }
        notifyAdapters();
    }

    /**
     * Deselects in all three grids so that, once the caller marks its new item, only that one is
     * selected; callers must still call notifyAdapters to redraw.
     */
    private void clearAllSelections() {
        clearSelection(thinkAdapter.getItems());
        clearSelection(natureAdapter.getItems());
        clearSelection(musicAdapter.getItems());
    }

    /**
     * Redraws all three grids because a selection change in one may have cleared an item in
     * another.
     */
    private void notifyAdapters() {
        musicAdapter.notifyDataSetChanged();
        natureAdapter.notifyDataSetChanged();
        thinkAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the highlight from the three duration buttons before one of them is highlighted
     * again.
     */
    private void clearTimeBackgrounds() {
        thirtyTv.setBackground(null);
        fifteenTv.setBackground(null);
        fiveTv.setBackground(null);
    }

    /**
     * Returns the fragment to idle: no selection, player stopped, countdown halted and the play
     * icon shown.
     */
    private void resetPlayback() {
        clearAllSelections();
        notifyAdapters();
        MusicPlayer.getInstance().stop();
        stopTimer();
    }

    /**
     * Highlights the 15-minute button and sets countdownSeconds to 10 * 90 = 900 seconds; a
     * countdown already running continues from 900 at its next tick.
     */
    private void selectFifteenMinutes() {
        clearTimeBackgrounds();
        fifteenTv.setBackgroundResource(DrawableIds.white_line_bg);
        countdownSeconds = 10 * 90;
        updateTimeText();
    }

    /**
     * 10 * 30 = 300 seconds, i.e. 5 minutes; the displayed time updates at once.
     */
    private void selectFiveMinutes() {
        clearTimeBackgrounds();
        fiveTv.setBackgroundResource(DrawableIds.white_line_bg);
        countdownSeconds = 10 * 30;
        updateTimeText();
    }

    /**
     * 10 * 180 = 1800 seconds, i.e. 30 minutes.
     */
    private void selectThirtyMinutes() {
        clearTimeBackgrounds();
        thirtyTv.setBackgroundResource(DrawableIds.white_line_bg);
        countdownSeconds = 10 * 180;
        updateTimeText();
    }


    public static SleepFragment newInstance() {
        return new SleepFragment();
    }

    /**
     * True only when none of the three adapters reports a selected item; the start button uses it
     * to refuse resuming with nothing chosen.
     */
    private boolean hasNoSelection() {
        return !natureAdapter.hasSelectedItem() &&
                !musicAdapter.hasSelectedItem() &&
                !thinkAdapter.hasSelectedItem();
    }


    /**
     * Applies the saved duration, falling back to SLEEP_TIME_15 when none is stored. A stored
     * value matching none of the three cases changes nothing, leaving countdownSeconds at its
     * previous value (0 before any selection).
     */
    private void loadDefaultSleepTime() {
        String sleepTime = PreferencesManager.getInstance().getString("DEFAULT_SLEEP_TIME", "SLEEP_TIME_15");
        switch (sleepTime) {
            case "SLEEP_TIME_5":
                selectFiveMinutes();
                break;
            case "SLEEP_TIME_15":
                selectFifteenMinutes();
                break;
            case "SLEEP_TIME_30":
                selectThirtyMinutes();
                break;
        }
    }

    /**
     * 初始化音乐列表
     */
    private void initMusicList() {
        List<SoundItem> items = new ArrayList<>();
        // The count is fixed at five, so leisureMusicNames, leisureMusicRawIds and wakeUpIds each
        // need at least five entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            SoundItem musicItem = new SoundItem();
            musicItem.title = SoundData.leisureMusicNames[i];
            musicItem.rawResId = SoundData.leisureMusicRawIds[i];
            musicItem.imageResId = SoundData.wakeUpIds[i];
            items.add(musicItem);
        }

        musicAdapter = new MusicThinkAdapter(getContext(), items);
        musicGrid.setAdapter(musicAdapter);
    }

    /**
     * 初始化傳感器
     */
    private void initSensor() {
        // Only the manager is fetched here; the light sensor itself is looked up and registered in
        // onResume.
        sensorManager = (SensorManager)
                getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 初始化思考列表
     */
    private void initThinkList() {
        List<SoundItem> items = new ArrayList<>();
        // Bounded by thinkPicNames, so thinkSoundRawIds and thinkPicSmallIds must be at least as
        // long.
        for (int i = 0; i < SoundData.thinkPicNames.length; i++) {
            SoundItem thinkItem = new SoundItem();
            thinkItem.title = SoundData.thinkPicNames[i];
            thinkItem.rawResId = SoundData.thinkSoundRawIds[i];
            thinkItem.imageResId = SoundData.thinkPicSmallIds[i];
            items.add(thinkItem);
        }

        thinkAdapter = new MusicThinkAdapter(getContext(), items);
        thinkGrid.setAdapter(thinkAdapter);
    }

    /**
     * 初始化自然声音列表
     */
    private void initNatureList() {
        List<SoundItem> items = new ArrayList<>();
        // Bounded by natureSoundNames, so natureSoundRawIds and natureSoundPicIds must be at least
        // as long.
        for (int i = 0; i < SoundData.natureSoundNames.length; i++) {
            SoundItem item = new SoundItem();
            item.title = SoundData.natureSoundNames[i];
            item.rawResId = SoundData.natureSoundRawIds[i];
            item.imageResId = SoundData.natureSoundPicIds[i];
            items.add(item);
        }

        natureAdapter = new NatureSoundAdapter(getContext(), items);
        natureGrid.setAdapter(natureAdapter);
    }

    /**
     * 開始船的動畫
     */
    private void startBoatAnimation() {
        // Two frames of 600 ms each loop without end (not one-shot), a 1.2 s cycle, while the
        // translate animation from resources moves the view itself.
        AnimationDrawable boatAnim = new AnimationDrawable();
        boatAnim.setOneShot(false);
        boatAnim.addFrame(getResources().getDrawable(DrawableIds.boat_one), 600);
        boatAnim.addFrame(getResources().getDrawable(DrawableIds.boat_two), 600);
        boatIv.setImageDrawable(boatAnim);
        boatAnim.start();
        boatIv.clearAnimation();
        boatIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.boat_translate));
    }

    /**
     * Countdown engine: each message with what == 0 takes one second off countdownSeconds. While
     * the count is still 0 or more it redraws the time and queues the next tick; once it drops
     * below zero playback stops, the icon resets and the saved default duration is reloaded for
     * the next run. Example: starting from 300, the display reaches 0 after 300 ticks and the
     * 301st tick stops the sound.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                countdownSeconds--;
                if (countdownSeconds < 0) {
                    MusicPlayer.getInstance().stop();
                    stopTimer();
                    loadDefaultSleepTime();
                } else {
                    updateTimeText();
                    scheduleTick();
                }
            }
        }
    };
    /**
     * Remaining seconds shown in timeTv; set by the select methods and lowered only by
     * timerHandler. It keeps its value when playback is paused, so resuming continues the same
     * countdown.
     */
    private int countdownSeconds;

    /**
     * Removing pending ticks first keeps a single tick queued; without it, repeated selections
     * would queue several and the count would drop faster than once per second.
     */
    private void scheduleTick() {
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Halts the countdown without resetting countdownSeconds and shows the play icon; it does not
     * stop the player, so callers stop MusicPlayer themselves.
     */
    private void stopTimer() {
        startStopIv.setImageResource(DrawableIds.ic_play);
        timerHandler.removeMessages(0);
    }

    private void updateTimeText() {
        timeTv.setText(TimeFormat.formatTime(countdownSeconds));
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_sleep;
    }

    @Override
    public void initView(View view) {
        boatIv = view.findViewById(WidgetIds.boat_iv);
        natureGrid = view.findViewById(WidgetIds.nature_agv);
        startStopIv = view.findViewById(WidgetIds.start_stop_iv);
        thirtyTv = view.findViewById(WidgetIds.thirty_tv);
        fifteenTv = view.findViewById(WidgetIds.fifteen_tv);
        fiveTv = view.findViewById(WidgetIds.five_tv);
        timeTv = view.findViewById(WidgetIds.time_tv);
        lightValueTv = view.findViewById(WidgetIds.light_value_tv);
        musicGrid = view.findViewById(WidgetIds.music_agv);
        gifLayout = view.findViewById(WidgetIds.gif_ll);
        thinkLayout = view.findViewById(WidgetIds.think_ll);
        tipLayout = view.findViewById(WidgetIds.tip_ll);
        thinkGrid = view.findViewById(WidgetIds.think_agv);
        hotLinkLayout = view.findViewById(WidgetIds.hot_link_ll);
    }

    @Override
    public void initListener() {
        hotLinkLayout.setOnClickListener(this);

        natureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playNatureAt(position);
            }
        });

        musicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playMusicAt(position);
            }
        });

        thinkGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playThinkAt(position);
            }
        });
        thirtyTv.setOnClickListener(this);
        fifteenTv.setOnClickListener(this);
        fiveTv.setOnClickListener(this);
        startStopIv.setOnClickListener(this);
        gifLayout.setOnClickListener(this);
        thinkLayout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        startBoatAnimation();
        initNatureList();
        initThinkList();
        initMusicList();
        loadDefaultSleepTime();
        initSensor();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int
            accuracy) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == WidgetIds.thirty_tv) {
            PreferencesManager.getInstance().putString("DEFAULT_SLEEP_TIME", "SLEEP_TIME_30");
            selectThirtyMinutes();
        } else if (id == WidgetIds.fifteen_tv) {
            PreferencesManager.getInstance().putString("DEFAULT_SLEEP_TIME", "SLEEP_TIME_15");
            selectFifteenMinutes();
        } else if (id == WidgetIds.five_tv) {
            PreferencesManager.getInstance().putString("DEFAULT_SLEEP_TIME", "SLEEP_TIME_5");
            selectFiveMinutes();
        } else if (id == WidgetIds.start_stop_iv) {
            if (MusicPlayer.getInstance().isPlaying()) {
                MusicPlayer.getInstance().stop();
                stopTimer();
            } else {
                if (hasNoSelection()) {
                    ToastUtil.showToast(getString(R.string.choose_res_first));
                } else {
                    // The countdown picks up from whatever countdownSeconds remains.
                    MusicPlayer.getInstance().resume(getContext(), true);
                    startStopIv.setImageResource(DrawableIds.ic_pause);
                    scheduleTick();
                }
            }
        } else if (id == WidgetIds.gif_ll) {
            GifSleepActivity.start(getContext());
        } else if (id == WidgetIds.tip_ll) {
            TipDialog.show(getActivity().getSupportFragmentManager());
        } else if (id == WidgetIds.think_ll) {
            // Fragment playback is reset first because ThinkSleepActivity plays through the same
            // MusicPlayer singleton.
            resetPlayback();
            ThinkSleepActivity.start(getContext());
        } else if (id == WidgetIds.hot_link_ll) {
            // Opens another installed app by its package name through AppLauncher.
            AppLauncher.launch(getContext(), "com.psyone.brainmusic");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicPlayer.getInstance().stop();
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts light readings only; it is never reset, so the every-third-reading pattern carries
     * across pause and resume.
     */
    long sensorEventCount = 0;

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for the default light sensor at the UI rate each time the fragment resumes.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_LIGHT) return;
        sensorEventCount++;
        // 每三次读数更新一次光照值
        if (sensorEventCount % 3 == 0) {
            // For a light sensor, values[0] is illuminance in lux; the cast drops the fraction, so
            // 12.7 shows as 12.
            float lightValue = event.values[0];
            lightValueTv.setText((int) lightValue + "");
        }
    }

}
