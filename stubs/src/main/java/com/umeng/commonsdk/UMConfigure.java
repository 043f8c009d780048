// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served by any registry):
// only the members BaseApplication calls. It keeps the configuration it is given, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;
    private static boolean logEnabled;
    private static int deviceType;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static int getDeviceType() {
        return deviceType;
    }
}
