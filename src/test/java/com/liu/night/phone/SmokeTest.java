package com.liu.night.phone;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.App;
import com.liu.phonelight.R;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(App.instance);
        assertEquals("再按一次退出", App.instance.getString(R.string.double_click));
        assertNotNull(App.instance.getResources().getDrawable(app.resources.DrawableIds.gif_one));
        assertNotNull(App.instance.getResources().openRawResourceFd(app.resources.RawIds.think_pic_two_hill));
    }
}
