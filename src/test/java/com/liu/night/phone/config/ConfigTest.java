/*
 * Checks DateChecker's special-date rule and the ad IDs that AdIds returns. The nested shadow
 * replaces DateUtil.formatToday, so each check sees the yyyyMMdd string placed in
 * ShadowDateUtil.today just before it.
 */
package com.liu.night.phone.config;

import static org.junit.Assert.*;

import com.liu.night.phone.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConfigTest.ShadowDateUtil.class)
public class ConfigTest {
    /** Stands for the clock DateChecker reads: today's yyyyMMdd string. */
    @Implements(DateUtil.class)
    public static class ShadowDateUtil {
        /**
         * The field is static so the test can set it before each call; it is never reset and keeps
         * the last day set.
         */
        static String today;

        @Implementation
        protected static String formatToday() {
            return today;
        }
    }

    @Test
    public void specialDateOnlyOnListedDays() {
        for (String day : new String[]{"20190726", "20190729", "20190904", "20200521", "20200617", "20200806", "20200807"}) {
            ShadowDateUtil.today = day;
            assertTrue(day, DateChecker.isSpecialDate());
        }
        // Days next to a listed day, and the same month and day in another year, are rejected, so
        // the whole date counts and not only the month and day.
        for (String day : new String[]{"20200805", "20200808", "20190727", "20210806", "20261215"}) {
            ShadowDateUtil.today = day;
            assertFalse(day, DateChecker.isSpecialDate());
        }
    }

    @Test
    public void adIdsFollowFeatureSwitch() {
        assertEquals("YOUR_AD_APP_ID_2", AdIds.getBannerId());
        assertEquals("YOUR_AD_PLACEMENT_ID_2", AdIds.getNativeId());
    }
}
