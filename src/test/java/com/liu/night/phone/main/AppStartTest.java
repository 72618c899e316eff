/*
 * Boots the real application class and its launcher activity under Robolectric with native
 * graphics, then checks the three pager pages and writes a PNG of each. The test resolves the
 * launch intent from the package manager, builds FragmentMainActivity with it, clicks each tab and
 * lets the pager settle. save renders the decor view into a bitmap file.
 */
package com.liu.night.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.liu.night.phone.MyApplication;
import com.liu.night.phone.fragment.AboutFragment;
import com.liu.night.phone.fragment.EyeProtectFragment;
import com.liu.phonelight.R;
import com.liu.sleep.fragment.SleepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.base.App;

/**
 * Starts the app as Android does: the application, then the launcher activity of the manifest.
 * Each of its three pages is drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsWithTheEyeSleepAndAboutPages() throws Exception {
        assertTrue(App.instance instanceof MyApplication);
        // Overlay drawing is allowed first, so the eye page starts without the permission dialog
        // covering the screenshots.
        ShadowSettings.setCanDrawOverlays(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve to FragmentMainActivity.
        assertEquals(FragmentMainActivity.class.getName(), launch.getComponent().getClassName());

        FragmentMainActivity activity = Robolectric.buildActivity(FragmentMainActivity.class, launch)
                .setup().get();
        // Runs work the activity posted during setup, so all three fragments are added before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, pages.size());
        assertTrue(pages.get(0) instanceof EyeProtectFragment);
        assertTrue(pages.get(1) instanceof SleepFragment);
        assertTrue(pages.get(2) instanceof AboutFragment);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        int[] tabs = {R.id.eye_ll, R.id.sleep_ll, R.id.setting_ll};
        String[] names = {"eye", "sleep", "about"};
        File dir = new File("target/screens");
        dir.mkdirs();
        // Going from the last page to the first means every click moves the pager, including the
        // first click away from start page 0.
        for (int page = 2; page >= 0; page--) {
            activity.findViewById(tabs[page]).performClick();
            // The pager scrolls smoothly to the page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, pager.getCurrentItem());
            assertSame(activity, pages.get(page).getActivity());
            // Files come out as 3-about.png, 2-sleep.png and 1-eye.png, in that order.
            save(activity.getWindow().getDecorView(), new File(dir, (page + 1) + "-" + names[page] + ".png"));
        }
    }

    private static void save(View view, File file) throws Exception {
        // The bitmap takes the decor view's size; xhdpi is two pixels per dp, so a full 360x640dp
        // window is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false if
            // encoding fails, and that fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
