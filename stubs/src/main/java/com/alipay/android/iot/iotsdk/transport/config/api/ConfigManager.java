// Stand-in for the Alipay IoT transport SDK (not served by any registry): config manager interface implemented by ConfigManagerImpl.
package com.alipay.android.iot.iotsdk.transport.config.api;

public interface ConfigManager {

    String getValue(String key, String defValue);

    int registerCallback(ConfigValueCallback cb);

    void unregisterCallback(int callbackId);
}
