// Stand-in for the Alipay IoT transport SDK (not served by any registry): context of one reverse-RPC call, implemented by RRpcInvokeContextImpl.
package com.alipay.android.iot.iotsdk.transport.rrpc.api;

public interface RRpcInvokeContext {
}
