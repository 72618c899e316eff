package com.liu.night.phone;

import android.content.Context;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * ToastUtil makes its toast with null text and sets the text afterwards, which Android allows
     * but Robolectric's ShadowToast.makeText does not (it calls text.toString()).
     */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }
}
