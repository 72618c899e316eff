/*
 * Checks incrementDestroyCount on a freshly reset store. The count starts from 0 and goes up by 1,
 * and the increment after Integer.MAX_VALUE - 10 goes back to 0 instead of overflowing.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.liu.night.phone.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
    @Before
    public void resetSingleton() throws Exception {
        TestHost.reset();
    }

    @Test
    public void destroyCountCountsUpAndWrapsNearIntLimit() {
        PreferencesManager prefs = PreferencesManager.getInstance();
        prefs.incrementDestroyCount();
        assertEquals(1, prefs.getInt("MAIN_DESTROY_TIMES", -1));
        // Starts one below the limit: MAX - 11 becomes MAX - 10, and the increment after that
        // wraps to 0.
        prefs.putInt("MAIN_DESTROY_TIMES", Integer.MAX_VALUE - 11);
        prefs.incrementDestroyCount();
        assertEquals(Integer.MAX_VALUE - 10, prefs.getInt("MAIN_DESTROY_TIMES", -1));
        prefs.incrementDestroyCount();
        assertEquals(0, prefs.getInt("MAIN_DESTROY_TIMES", -1));
    }
}
