/*
 * Hosts AboutFragment in a bare AppCompatActivity and clicks each row in turn. The version check
 * shows a toast, the policy and feedback rows open their activities, and the share row starts a
 * send intent aimed at another app's share screen. Removing the fragment at the end checks that it
 * has been detached.
 */
package com.liu.night.phone.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.liu.night.phone.PrivacyPolicyActivity;
import com.liu.night.phone.UserFeedbackActivity;
import com.liu.night.phone.TestHost;
import com.liu.phonelight.R;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    public void rowsCheckVersionOpenPagesAndShare() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AboutFragment about = AboutFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, about).commitNow();

        host.findViewById(R.id.version_check_ll).performClick();
        assertEquals(host.getString(R.string.already_newest_version), ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.conceal_policy_ll).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.feed_back_ll).performClick();
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.share_friend_circle_ll).performClick();
        // The intent names an explicit component in another app, so the test checks only its class
        // name and send action, and that app does not need to be installed.
        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, share.getAction());

        host.getSupportFragmentManager().beginTransaction().remove(about).commitNow();
        // A null context shows that the removal went through and the fragment is no longer
        // attached.
        assertNull(about.getContext());
    }
}
