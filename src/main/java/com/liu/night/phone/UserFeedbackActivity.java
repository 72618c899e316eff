/*
 * Takes feedback from one edit box. Send trims the text, rejects empty text with a toast, and
 * otherwise wraps a plain-text ACTION_SEND with subject and body in a system chooser. The screen
 * stores nothing itself; the back icon finishes it.
 */
package com.liu.night.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;

import app.util.ToastUtil;

/**
 * The user writes feedback here; sending hands it to an app the user picks.
 */
public class UserFeedbackActivity extends AppCompatActivity {

    private EditText feedbackEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyStatusBar(this);
        setContentView(R.layout.activity_user_feedback);

        feedbackEdit = findViewById(R.id.feedback_et);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
    }

    private void sendFeedback() {
        // Trimmed, so text of only spaces counts as empty, and "  hi " is sent as "hi".
        String text = feedbackEdit.getText().toString().trim();
        if (text.length() == 0) {
            ToastUtil.showToast(getString(R.string.about_feedback_empty));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick any app that takes text/plain. This screen stays open
        // afterwards.
        startActivity(Intent.createChooser(intent, getString(R.string.about_feedback_chooser)));
    }
}
