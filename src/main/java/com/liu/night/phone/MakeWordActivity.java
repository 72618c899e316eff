/*
 * Edits a text stored under the Word key of the same "night_mode" preferences that MainActivity
 * uses. Saving trims the input, commits it and finishes with RESULT_OK, which MainActivity answers
 * by starting its service again; the back image finishes without setting a result. The activity
 * also listens for reward video ad events, showing a loaded ad only when it has not been shown yet
 * and is more than one second from expiry.
 */
package com.liu.night.phone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liu.night.phone.util.FeatureSwitch;
import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class MakeWordActivity extends AppCompatActivity implements RewardVideoADListener {

    private RelativeLayout rootLayout;

    private ImageView backImage;
    private TextView saveText;
    private EditText wordEdit;

    SharedPreferences preferences = null;
    SharedPreferences.Editor editor = null;


    private void initPreferences() {
        if (preferences == null) {
            preferences = getSharedPreferences("night_mode", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    private void saveWord() {
        this.initPreferences();
        // Whitespace-only input is saved as an empty string.
        String word = wordEdit.getText().toString().trim();
        editor.putString("Word", word);
        // commit writes synchronously before setResult and finish, so the text is stored by the
        // time MainActivity sees RESULT_OK.
        editor.commit();

        setResult(Activity.RESULT_OK);
        finish();
    }

    RewardVideoAD rewardVideoAd;

    @Override
    public void onADLoad() {
        if (!rewardVideoAd.hasShown()) {
            // One-second margin: with an expiry of 50000 ms, the ad is shown only while
            // elapsedRealtime is below 49000.
            long delta = 1000;
            long current = SystemClock.elapsedRealtime();
            long expire = rewardVideoAd.getExpireTimestamp() - delta;
            if (current < expire) { //未过期时展示广告
                rewardVideoAd.showAD();
            }
        }
    }

    @Override
    public void onError(AdError adError) {
        String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onVideoCached() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureSwitch.isEnabled()) {
            StatusBarUtil.applyStatusBar(this);
        }
        this.setContentView(R.layout.activity_make_word);

        rootLayout = findViewById(R.id.whole_rl);

        backImage = findViewById(R.id.back_iv);
        saveText = findViewById(R.id.save_tv);
        wordEdit = findViewById(R.id.et);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWord();
            }
        });
        this.initPreferences();
        // The empty default leaves the field blank; the selection puts the cursor after the saved
        // text, at 0 for an empty one.
        String word = preferences.getString("Word", "");
        wordEdit.setText(word);
        wordEdit.setSelection(word.length());
        wordEdit.requestFocus();
        // When FeatureSwitch.isEnabled() returns true, the screen background, the field and its
        // text get the colors set below.
        if (FeatureSwitch.isEnabled()) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_dae2e9));
            wordEdit.setBackgroundResource(R.drawable.bg_adjust_last);
            wordEdit.setTextColor(getResources().getColor(R.color.color_555555));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
