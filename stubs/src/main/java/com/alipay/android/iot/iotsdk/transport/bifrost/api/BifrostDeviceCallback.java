// Stand-in for the Alipay IoT transport SDK (not served by any registry): supplies the device identity that BifrostDeviceServiceImpl checks before native device-name init.
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

public interface BifrostDeviceCallback {

    String getProductKey();

    String getSn();

    String getVendorName();

    String getPhysicalId();

    /** One to ten device info entries. */
    String[] getDeviceInfo();
}
