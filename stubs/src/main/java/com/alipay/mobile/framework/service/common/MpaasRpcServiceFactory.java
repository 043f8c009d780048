// Stand-in for the Alipay mPaaS network SDK (not served by any registry): RPC service factory; keeps the interceptors added to it.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.impl.RpcInterceptorAdaptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MpaasRpcServiceFactory {
    private static final MpaasRpcServiceFactory INSTANCE = new MpaasRpcServiceFactory();

    private final List<RpcInterceptorAdaptor> interceptors = new CopyOnWriteArrayList<RpcInterceptorAdaptor>();

    public static MpaasRpcServiceFactory getInstance() {
        return INSTANCE;
    }

    public void addRpcInterceptor(RpcInterceptorAdaptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }
}
