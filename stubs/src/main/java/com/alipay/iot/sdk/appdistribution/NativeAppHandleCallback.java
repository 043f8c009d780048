// Stand-in for the Alipay IoT device SDK (not served by any registry): handler of native app delivery for one app id.
package com.alipay.iot.sdk.appdistribution;

public interface NativeAppHandleCallback {
}
