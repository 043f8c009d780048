// Stand-in for the Alipay IoT device SDK (not served by any registry): entry point of the device SDK. There is no device service to bind to, so initialize keeps the context and partner id and reports success at once; the device and config APIs are the plain stand-ins beside it.
package com.alipay.iot.sdk;

import android.content.Context;

import com.alipay.iot.sdk.config.ConfigAPI;
import com.alipay.iot.sdk.device.DeviceAPI;

public class APIManager {
    private static final APIManager INSTANCE = new APIManager();

    private final DeviceAPI deviceAPI = new DeviceAPI();
    private final ConfigAPI configAPI = new ConfigAPI();
    private volatile Context context;
    private volatile String partnerId;
    private volatile boolean initialized;

    public static APIManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String partnerId, InitFinishCallback callback) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.partnerId = partnerId;
        this.initialized = context != null;
        if (callback != null) {
            callback.initFinished(initialized);
        }
    }

    public DeviceAPI getDeviceAPI() {
        return deviceAPI;
    }

    public ConfigAPI getConfigAPI() {
        return configAPI;
    }
}
