// Stand-in for the Alipay IoT device SDK (not served by any registry): told when a watched config value changes.
package com.alipay.iot.sdk.config;

public interface ConfigValueChangedCallback {

    void onValueChanged(String key, String value);
}
