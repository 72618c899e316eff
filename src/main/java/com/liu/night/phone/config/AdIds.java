/*
 * Picks an ad unit string from FeatureSwitch. The second value is returned only when isDisabled is
 * false and isEnabled is true; otherwise the first is returned, including when the switch reports
 * neither state.
 */
package com.liu.night.phone.config;

import com.liu.night.phone.util.FeatureSwitch;

public class AdIds {
    public final static String getBannerId() {
        if (FeatureSwitch.isDisabled()) {
            return "YOUR_AD_APP_ID_1";
        } else if (FeatureSwitch.isEnabled()) {
            return "YOUR_AD_APP_ID_2";
        } else {
            return "YOUR_AD_APP_ID_1";
        }
    }

    public final static String getNativeId() {
        if (FeatureSwitch.isDisabled()) {
            return "YOUR_AD_PLACEMENT_ID_1";
        } else if (FeatureSwitch.isEnabled()) {
            return "YOUR_AD_PLACEMENT_ID_2";
        } else {
            return "YOUR_AD_PLACEMENT_ID_1";
        }
    }
}
