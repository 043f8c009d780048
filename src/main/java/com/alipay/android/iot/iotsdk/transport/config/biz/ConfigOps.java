/*
 * Static pass-through to ConfigNativeJni for init, value lookup and change notification; Init
 * returns the native result code, which ConfigServiceImpl discards.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.config.jni.ConfigNativeJni;

public class ConfigOps {
    public static int Init(ConfigInfo info) {
        return ConfigNativeJni.nativeConfigInit(info);
    }

    public static String GetValue(String key, String defValue) {
        return ConfigNativeJni.nativeConfigGetValue(key, defValue);
    }

    public static void EnableNotification(boolean enableFlag) {
        ConfigNativeJni.nativeConfigEnableNotification(enableFlag);
    }
}
