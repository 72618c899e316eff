/*
 * Fixed flags: isEnabled always returns true and isDisabled always returns false.
 */
package com.liu.night.phone.util;

public class FeatureSwitch {
    private static final boolean ENABLED = true;
    private static final boolean DISABLED = false;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static boolean isDisabled() {
        return DISABLED;
    }
}
