/*
 * Config service over ConfigOps; the ConfigInfo constructor runs native init, while the
 * no-argument one skips it and relies on native state set up elsewhere.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

public class ConfigServiceImpl implements ConfigService {
    public ConfigServiceImpl() {
    }

    public ConfigServiceImpl(ConfigInfo info) {
        ConfigOps.Init(info);
    }

    @Override
    public String GetValue(String key, String defaultValue) {
        return ConfigOps.GetValue(key, defaultValue);
    }

    @Override
    public void EnableNotification(boolean enableFlag) {
        ConfigOps.EnableNotification(enableFlag);
    }
}
