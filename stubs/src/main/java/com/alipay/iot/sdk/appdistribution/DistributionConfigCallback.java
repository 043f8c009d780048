// Stand-in for the Alipay IoT device SDK (not served by any registry): told when an app-distribution config value changes.
package com.alipay.iot.sdk.appdistribution;

public interface DistributionConfigCallback {

    void onConfigChanged(String key, String value);
}
