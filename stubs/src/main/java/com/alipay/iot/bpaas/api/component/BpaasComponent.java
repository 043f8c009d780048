// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): a BPaaS scene component (booth, ad content) that services of that type go through.
package com.alipay.iot.bpaas.api.component;

import com.alipay.iot.bpaas.api.service.BPaaSCallback;

import java.util.Map;

public interface BpaasComponent {

    void startService(String appId, String serviceCode, Map<String, Object> params, BPaaSCallback callback);

    void stopService(String appId, String serviceCode, Map<String, Object> params);
}
