// Stand-in for the Alipay IoT transport SDK (not served by any registry): listener the native config layer reports changes to; implemented by ConfigCallbackListenerImpl.
package com.alipay.android.iot.iotsdk.transport.config.biz;

public interface ConfigCallbackListener {

    void onValueChange(String key, String value);
}
