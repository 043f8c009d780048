// Stand-in for the Alipay IoT Bifrost native layer (not served by any registry): native engine activation. This build carries no Bifrost engine, so activation never succeeds.
package com.alipay.android.iot.iotsdk.transport.bifrost.jni;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostAppInfoCallback;

public class BifrostActivateNative {
    public static BifrostAppInfoCallback bifrostAppInfoCallback;

    /**
     * @return false: there is no native engine to activate.
     */
    public static boolean doActivate(BifrostActivateModel activateModel) {
        return false;
    }
}
