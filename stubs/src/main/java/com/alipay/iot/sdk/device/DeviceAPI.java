// Stand-in for the Alipay IoT device SDK (not served by any registry): device information, returned by APIManager.getDeviceAPI(). No device service exists here: the id and IoT SDK version are null until set.
package com.alipay.iot.sdk.device;

public class DeviceAPI {
    private volatile String deviceId;
    private volatile String ioTSDKVersion;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIoTSDKVersion() {
        return ioTSDKVersion;
    }

    public void setIoTSDKVersion(String ioTSDKVersion) {
        this.ioTSDKVersion = ioTSDKVersion;
    }
}
