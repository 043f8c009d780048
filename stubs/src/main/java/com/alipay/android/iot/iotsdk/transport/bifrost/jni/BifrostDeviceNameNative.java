// Stand-in for the Alipay IoT Bifrost native layer (not served by any registry): native device name and signing. With no native engine, init reports false and name and signature are null, the values the real layer gives on failure.
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostDeviceCallback;

public class BifrostDeviceNameNative {
    private static BifrostDeviceCallback bifrostDeviceCallback;

    public static void setBifrostDeviceCallback(BifrostDeviceCallback callback) {
        bifrostDeviceCallback = callback;
    }

    public static boolean initDeviceName() {
        return false;
    }

    public static String getDeviceName() {
        return null;
    }

    public static String sign(String data) {
        return null;
    }
}
