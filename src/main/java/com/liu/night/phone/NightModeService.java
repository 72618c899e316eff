package com.liu.night.phone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SKELETON: to be completed (issue 3).
 */
public class NightModeService extends Service {
    public static int red;
    public static int green;
    public static int blue;
    public static int alpha;
    public static int decorResId = -1;
    public static int status = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
