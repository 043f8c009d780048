// Stand-in for the Alipay IoT transport SDK (not served by any registry): config service interface implemented by ConfigServiceImpl.
package com.alipay.android.iot.iotsdk.transport.config.biz;

public interface ConfigService {

    String GetValue(String key, String defaultValue);

    void EnableNotification(boolean enableFlag);
}
