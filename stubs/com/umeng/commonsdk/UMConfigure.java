package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the UMeng common SDK's UMConfigure, which no registry serves: init takes the app
 * key and does nothing, so no analytics are set up or sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }
}
