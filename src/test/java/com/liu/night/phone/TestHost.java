/*
 * Clears static state between Robolectric tests by reflection. It empties the instance field of
 * each app singleton and FileProvider's sCache map, so nothing tied to an earlier test's
 * application carries over.
 */
package com.liu.night.phone;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.media.MusicPlayer;
import app.util.PreferencesManager;
import app.util.TorchManager;

/** Host set-up shared by the tests. */
public class TestHost {

    /**
     * The app's singletons and FileProvider keep static state tied to the previous test's
     * application and files folder; each test gets fresh ones.
     */
    public static void reset() throws Exception {
        // Each class must declare a field named exactly "instance", or getDeclaredField throws and
        // the calling test's setup fails; null works as the target because the field is static.
        for (Class<?> c : new Class<?>[] {PreferencesManager.class, TorchManager.class, MusicPlayer.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // sCache is cleared rather than replaced, which empties the same map that FileProvider
        // keeps using.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
