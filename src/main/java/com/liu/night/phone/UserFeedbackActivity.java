package com.liu.night.phone;

import android.support.v7.app.AppCompatActivity;

/**
 * SKELETON: to be completed (issue 5).
 */
public class UserFeedbackActivity extends AppCompatActivity {
}
