// Stand-in for the Alipay IoT device SDK (not served by any registry): answer of a config lookup.
package com.alipay.iot.sdk.config;

public interface GetConfigCallback {

    void onGetValue(boolean success, String key, String value);
}
