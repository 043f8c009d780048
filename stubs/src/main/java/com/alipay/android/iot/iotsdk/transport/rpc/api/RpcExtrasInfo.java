// Stand-in for the Alipay IoT transport SDK (not served by any registry): extra RPC settings; the tree reads only the sign callback.
package com.alipay.android.iot.iotsdk.transport.rpc.api;

public class RpcExtrasInfo {
    private RpcSignCallback rpcSignCallback;

    public RpcSignCallback getRpcSignCallback() {
        return rpcSignCallback;
    }

    public void setRpcSignCallback(RpcSignCallback rpcSignCallback) {
        this.rpcSignCallback = rpcSignCallback;
    }
}
