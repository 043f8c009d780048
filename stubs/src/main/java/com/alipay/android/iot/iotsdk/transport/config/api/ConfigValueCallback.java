// Stand-in for the Alipay IoT transport SDK (not served by any registry): config change callback registered with ConfigManager.
package com.alipay.android.iot.iotsdk.transport.config.api;

public interface ConfigValueCallback {

    void onValueChange(String key, String value);
}
