// Stand-in for the Alipay IoT Bifrost RPC native layer (not served by any registry): receives native RPC responses. No RPC is ever sent in this build, so nothing waits for one; the last response is kept.
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.android.iot.iotsdk.transport.rpc.jni.BifrostRpcResponse;

public class BifrostRpcResponseCallback {
    private static volatile BifrostRpcResponse lastResponse;

    public static void onRpcResponseCallback(BifrostRpcResponse response) {
        lastResponse = response;
    }
}
