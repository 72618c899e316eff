/*
 * Shows the privacy policy layout under the shared status-bar colour. start opens it from the
 * given Context, and the back icon finishes it.
 */
package com.liu.night.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;

/**
 * Shows the privacy policy text, with a back control.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, as StatusBarUtil expects.
        StatusBarUtil.applyStatusBar(this);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
