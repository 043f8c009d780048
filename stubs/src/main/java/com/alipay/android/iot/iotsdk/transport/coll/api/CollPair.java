// Stand-in for the Alipay IoT transport SDK (not served by any registry): key/value pair of a collection record, passed through to CollNativeJni.
package com.alipay.android.iot.iotsdk.transport.coll.api;

public class CollPair {
}
