/*
 * Keeps the registered config value callbacks and turns native change notification on only while
 * at least one is registered. Change events come back through ConfigCallbackListenerImpl's worker
 * thread into runConfigCallbacks, which shares the instance lock with register and unregister, so
 * those calls wait until delivery ends.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManager;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigValueCallback;
import com.alipay.android.iot.iotsdk.transport.config.jni.ConfigNativeJniCallbacks;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManagerImpl implements ConfigManager {
    private static final String TAG = "ConfigManagerImpl";
    private int mapId = 1;
    private Map<Integer, ConfigValueCallback> configCallbackMap = new ConcurrentHashMap<Integer, ConfigValueCallback>(4);
    private ConfigService service;

    public ConfigManagerImpl() {
        service = ConfigServiceFactory.getInstance();
        // Creating the service first runs native config init through the factory before the
        // listener is attached.
        ConfigNativeJniCallbacks.getInstance().setCallbackListener(new ConfigCallbackListenerImpl());
    }

    @Override
    public String getValue(String key, String defValue) {
        return service.GetValue(key, defValue);
    }

    @Override
    public synchronized int registerCallback(ConfigValueCallback cb) {
        // Returns 0 for a null or already registered callback; otherwise ids run 1, 2, 3 and are
        // never reused, so register, unregister, register yields 1 then 2.
        int ret = 0;
        do {
            if (null == cb) {
                break;
            }

            if (configCallbackMap.containsValue(cb)) {
                break;
            }

            if (configCallbackMap.isEmpty()) {
                service.EnableNotification(true);
                LogUtil.info(TAG, "[registerCallback] enable callback.");
            }
            ret = mapId++;
            configCallbackMap.put(ret, cb);
        } while (false);
        return ret;
    }

    @Override
    public synchronized void unregisterCallback(int callbackId) {
        configCallbackMap.remove(callbackId);
        // Runs even for an unknown id, so removing any id while the map is empty disables
        // notification again.
        if (configCallbackMap.isEmpty()) {
            service.EnableNotification(false);
            LogUtil.info(TAG, "[unregisterCallback] disable callback.");
        }
    }

    public synchronized void runConfigCallbacks(String key, String value) {
        Iterator<Map.Entry<Integer, ConfigValueCallback>> iter = configCallbackMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, ConfigValueCallback> entry = iter.next();
            ConfigValueCallback cb = entry.getValue();
            if (null != cb) {
                cb.onValueChange(key, value);
            }
        }
    }
}
