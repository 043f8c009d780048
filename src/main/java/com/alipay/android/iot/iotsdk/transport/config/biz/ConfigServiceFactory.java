/*
 * Lazily builds the single ConfigServiceImpl with default ConfigInfo under a double-checked lock
 * on the ConfigService class, so native config init runs once through this factory however many
 * callers race here.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

public class ConfigServiceFactory {
    private static ConfigService configService;

    private ConfigServiceFactory() {
    }

    public static final ConfigService getInstance() {
        if (null != ConfigServiceFactory.configService) {
            return ConfigServiceFactory.configService;
        }
        synchronized (ConfigService.class) {
            if (null != ConfigServiceFactory.configService) {
                return ConfigServiceFactory.configService;
            }
            ConfigInfo info = new ConfigInfo();
            ConfigServiceFactory.configService = new ConfigServiceImpl(info);
        }
        return ConfigServiceFactory.configService;
    }
}
