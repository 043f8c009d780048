// Stand-in for the Alipay IoT Bifrost native layer (not served by any registry): holder of the log callback the native side would call.
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLogCatCallback;

public class BifrostLogCatNativeCallback {
    public static BifrostLogCatCallback bifrostLogCatCallback;
}
