package com.liu.night.phone;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.util.PreferencesManager;

/** Host set-up shared by the tests. */
public class TestHost {

    /**
     * PreferencesManager and FileProvider keep static caches tied to the previous test's
     * application and files folder; each test gets fresh ones.
     */
    public static void reset() throws Exception {
        Field prefs = PreferencesManager.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
