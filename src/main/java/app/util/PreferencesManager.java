/*
 * Wraps one private SharedPreferences file behind a lazily built singleton, giving typed reads and
 * writes that commit each change at once. The instance, and the single editor it reuses for every
 * put, are created on the first getInstance call using App.instance, so that call must come after
 * the Application's onCreate.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import app.base.App;

public class PreferencesManager {

    private String prefsName = "SHARED_NAME";

    private static PreferencesManager instance;

    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private PreferencesManager() {
        prefs = App.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PreferencesManager getInstance() {
        if (null == instance) {
            synchronized (PreferencesManager.class) {
                if (null == instance) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // Counter wraps back to 0 shortly before int overflow
    public void incrementDestroyCount() {
        int count = getInstance().getInt("MAIN_DESTROY_TIMES", 0) + 1;
        // Example: a stored MAX_VALUE - 10 gives count MAX_VALUE - 9, which passes this test and
        // is stored as 0, so the stored value never exceeds MAX_VALUE - 10.
        if (count > Integer.MAX_VALUE - 10) {
            count = 0;
        }
        getInstance().putInt("MAIN_DESTROY_TIMES", count);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes synchronously before it returns; its boolean result is not used here.
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
