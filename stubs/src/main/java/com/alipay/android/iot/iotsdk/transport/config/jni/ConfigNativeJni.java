// Stand-in for the Alipay IoT config native layer (not served by any registry): there is no device config store here, so every lookup answers the caller's default.
package com.alipay.android.iot.iotsdk.transport.config.jni;

import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigInfo;

public class ConfigNativeJni {
    private static volatile boolean notificationEnabled;

    public static int nativeConfigInit(ConfigInfo info) {
        return 0;
    }

    public static String nativeConfigGetValue(String key, String defValue) {
        return defValue;
    }

    public static void nativeConfigEnableNotification(boolean enableFlag) {
        notificationEnabled = enableFlag;
    }
}
