// Stand-in for the Alipay IoT device SDK (not served by any registry): told when APIManager.initialize has finished.
package com.alipay.iot.sdk;

public interface InitFinishCallback {

    void initFinished(boolean isOk);
}
