/*
 * Starts both about screens through Robolectric and drives them by clicks. The policy screen must
 * show its text and finish on back. The feedback screen must show a toast and start nothing for
 * empty input, then start a chooser that wraps ACTION_SEND with the trimmed text.
 */
package com.liu.night.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.liu.phonelight.R;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Test
    public void privacyPolicyShowsPolicyAndGoesBack() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String policy = ((TextView) page.findViewById(R.id.policy_tv)).getText().toString();
        // The policy text must contain both fixed phrases.
        assertTrue(policy.contains("悬浮窗") && policy.contains("手电筒"));
        page.findViewById(R.id.back_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackIsHandedToASendingAppUnlessEmpty() {
        UserFeedbackActivity page = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        page.findViewById(R.id.send_tv).performClick();
        assertEquals(page.getString(R.string.about_feedback_empty), ShadowToast.getTextOfLatestToast());
        // No activity was started for the empty text.
        assertNull(shadowOf(page).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.feedback_et)).setText("  夜里太亮 ");
        page.findViewById(R.id.send_tv).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The leading and trailing spaces from the input are gone.
        assertEquals("夜里太亮", send.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.back_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
