/*
 * Lazily creates the single process-wide ConfigManagerImpl with double-checked locking on the
 * ConfigManager class; building it also creates the config service, which runs native config init,
 * and registers the native change listener.
 */
package com.alipay.android.iot.iotsdk.transport.config.api;

import com.alipay.android.iot.iotsdk.transport.config.biz.ConfigManagerImpl;

public class ConfigManagerFactory {

    private static volatile ConfigManager configManager;

    private ConfigManagerFactory() {
    }

    public static final ConfigManager getInstance() {
        if (ConfigManagerFactory.configManager != null) {
            return ConfigManagerFactory.configManager;
        }
        synchronized (ConfigManager.class) {
            if (ConfigManagerFactory.configManager != null) {
                return ConfigManagerFactory.configManager;
            }
            ConfigManagerFactory.configManager = new ConfigManagerImpl();
        }
        return ConfigManagerFactory.configManager;
    }

}
