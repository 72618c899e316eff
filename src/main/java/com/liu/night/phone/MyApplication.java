/*
 * Initializes Umeng analytics with an app key chosen by FeatureSwitch state, and skips
 * initialization when the switch reports neither disabled nor enabled.
 */
package com.liu.night.phone;

import app.base.App;
import com.liu.night.phone.util.FeatureSwitch;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        String key;
        if(FeatureSwitch.isDisabled()) {
            key = "YOUR_UMENG_APPKEY_1";
        } else if (FeatureSwitch.isEnabled()) {
            key = "YOUR_UMENG_APPKEY_2";
        } else {
            return;
        }
        UMConfigure.init(this, key, "Huawei", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
