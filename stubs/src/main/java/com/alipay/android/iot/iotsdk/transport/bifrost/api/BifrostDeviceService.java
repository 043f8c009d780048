// Stand-in for the Alipay IoT transport SDK (not served by any registry): device service interface implemented by BifrostDeviceServiceImpl and the factory's EmptyDeviceService.
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

public interface BifrostDeviceService {

    boolean initDeviceName(BifrostDeviceCallback bifrostDeviceCallback);

    String getDeviceName();

    String sign(String data);
}
