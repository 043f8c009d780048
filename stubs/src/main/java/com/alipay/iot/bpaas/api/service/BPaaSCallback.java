// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): answer and events of a started BPaaS service.
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

public interface BPaaSCallback {

    void onResponse(BPaaSResponse response);

    void onEvent(String event, String data, Bundle bundle);
}
