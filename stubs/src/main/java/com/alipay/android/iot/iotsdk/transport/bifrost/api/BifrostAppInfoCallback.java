// Stand-in for the Alipay IoT transport SDK (not served by any registry): callback the app hands to Bifrost activation for app information; the tree only stores and passes it.
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

public interface BifrostAppInfoCallback {
}
