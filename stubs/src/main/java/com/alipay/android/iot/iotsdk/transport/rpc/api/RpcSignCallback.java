// Stand-in for the Alipay IoT transport SDK (not served by any registry): signs RPC request data for BifrostRpcClientNative.
package com.alipay.android.iot.iotsdk.transport.rpc.api;

public interface RpcSignCallback {

    String sign(String rawData);
}
