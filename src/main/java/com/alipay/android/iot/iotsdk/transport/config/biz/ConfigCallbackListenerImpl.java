/*
 * Receives config change events and replays them on a private worker thread into the callbacks
 * held by the ConfigManagerImpl singleton, so the caller of onValueChange is not blocked by those
 * callbacks.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManager;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManagerFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ConfigCallbackListenerImpl implements ConfigCallbackListener {
    private static final String TAG = "ConfigValueCallbackListener";
    private ThreadPoolExecutor threadPoolExecutor;

    public ConfigCallbackListenerImpl() {
        // One thread and an unbounded queue run changes one at a time in arrival order; with core
        // timeout on, the thread ends after 60 idle seconds and a new one starts with the next
        // event.
        threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onValueChange(String key, String value) {
        ConfigManager configManagerTmp = ConfigManagerFactory.getInstance();
        // If the singleton is another ConfigManager type, the change is dropped.
        if (configManagerTmp instanceof ConfigManagerImpl) {
            final ConfigManagerImpl configManager = (ConfigManagerImpl) configManagerTmp;

            try {
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        configManager.runConfigCallbacks(key, value);
                    }
                });
            } catch (Throwable th) {
                LogUtil.error(TAG, "[onValueChange] exception.", th);
            }
        }
    }
}
