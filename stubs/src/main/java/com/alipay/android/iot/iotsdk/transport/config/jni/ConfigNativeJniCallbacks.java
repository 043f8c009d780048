// Stand-in for the Alipay IoT config native layer (not served by any registry): keeps the listener that native config changes are reported to.
package com.alipay.android.iot.iotsdk.transport.config.jni;

import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigCallbackListener;

public class ConfigNativeJniCallbacks {
    private static final ConfigNativeJniCallbacks INSTANCE = new ConfigNativeJniCallbacks();

    private ConfigCallbackListener callbackListener;

    public static ConfigNativeJniCallbacks getInstance() {
        return INSTANCE;
    }

    public void setCallbackListener(ConfigCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
