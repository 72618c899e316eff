/*
 * Checks TimelineShare.shareSafely, which copies a bundled asset picture into the app's files
 * directory and sends it, with a share text, to an external timeline activity. The first test
 * compares both the copied file and the bytes served through the file provider URI with the asset.
 * It then shows that an existing copy is not overwritten. The second test shows the toast when no
 * activity can take the intent.
 */
package com.liu.night.phone.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import com.liu.night.phone.TestHost;
import com.liu.phonelight.R;

@RunWith(RobolectricTestRunner.class)
public class TimelineShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream and otherwise at least one byte for a non-empty buffer,
        // so the loop stops exactly at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void sendsPictureCopiedOnceAndTextToTimeline() throws Exception {
        byte[] asset = read(app.getAssets().open("ad.jpg"));
        TimelineShare.shareSafely(app);

        File pic = new File(app.getFilesDir(), "LightEyeSleep/DefaultPics/ad.jpg");
        assertArrayEquals(asset, Files.readAllBytes(pic.toPath()));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(app.getString(R.string.share_txt), sent.getStringExtra("Kdescription"));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.liu.phonelight.fileprovider", uri.getAuthority());
        assertArrayEquals(asset, read(app.getContentResolver().openInputStream(uri)));

        // Overwriting the copy with three bytes shows that the next share keeps an existing file
        // rather than copying the asset again.
        Files.write(pic.toPath(), new byte[] {1, 2, 3});
        TimelineShare.shareSafely(app);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(pic.toPath()));
    }

    @Test
    public void missingTimelineAppToastsNoSupport() {
        // checkActivities makes Robolectric throw ActivityNotFoundException for intents that
        // nothing resolves; shareSafely must catch it and toast instead.
        shadowOf(app).checkActivities(true);
        TimelineShare.shareSafely(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.cur_phone_sys_no_sopport), ShadowToast.getTextOfLatestToast());
    }
}
