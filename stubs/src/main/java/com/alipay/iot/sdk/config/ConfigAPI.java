// Stand-in for the Alipay IoT device SDK (not served by any registry): device config, returned by APIManager.getConfigAPI(). No device pushes config here: values are those set with setValue, and a lookup of an unset key answers success=false.
package com.alipay.iot.sdk.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigAPI {
    private final Map<String, String> values = new ConcurrentHashMap<String, String>();
    private final Map<String, List<ConfigValueChangedCallback>> watchers =
            new ConcurrentHashMap<String, List<ConfigValueChangedCallback>>();

    public boolean getValue(String key, GetConfigCallback callback) {
        if (key == null || callback == null) {
            return false;
        }
        String value = values.get(key);
        callback.onGetValue(value != null, key, value);
        return true;
    }

    public void registerValueChangedNotification(String key, ConfigValueChangedCallback callback) {
        if (key == null || callback == null) {
            return;
        }
        List<ConfigValueChangedCallback> list = watchers.get(key);
        if (list == null) {
            list = new CopyOnWriteArrayList<ConfigValueChangedCallback>();
            watchers.put(key, list);
        }
        list.add(callback);
    }

    /** Sets a config value as the device would push it, and tells the watchers of that key. */
    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        List<ConfigValueChangedCallback> list = watchers.get(key);
        if (list != null) {
            for (ConfigValueChangedCallback callback : list) {
                callback.onValueChanged(key, value);
            }
        }
    }
}
