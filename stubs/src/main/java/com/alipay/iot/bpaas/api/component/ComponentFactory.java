// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): gives the component for a service's "type". Every type gets one that sends the service to the BPaaSApiImpl as a Bundle; stopping has nothing to stop on the stand-in device service.
package com.alipay.iot.bpaas.api.component;

import com.alipay.iot.bpaas.api.BPaaSApiImpl;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.utils.BPaaSUtils;

import java.util.Map;

public class ComponentFactory {
    private static final ComponentFactory INSTANCE = new ComponentFactory();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    public BpaasComponent getComponent(final BPaaSApiImpl impl, Map<String, Object> params) {
        return new BpaasComponent() {
            @Override
            public void startService(String appId, String serviceCode, Map<String, Object> params, BPaaSCallback callback) {
                impl.startService(appId, serviceCode, BPaaSUtils.map2Bundle(params), callback);
            }

            @Override
            public void stopService(String appId, String serviceCode, Map<String, Object> params) {
            }
        };
    }
}
