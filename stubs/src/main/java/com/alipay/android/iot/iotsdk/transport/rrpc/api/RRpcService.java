// Stand-in for the Alipay IoT transport SDK (not served by any registry): reverse-RPC service interface implemented by RRpcServiceImpl and the factory's EmptyRRpcService.
package com.alipay.android.iot.iotsdk.transport.rrpc.api;

public interface RRpcService {

    void registerAll(Object target);

    RRpcInvokeContext getRRpcInvokeContext();
}
