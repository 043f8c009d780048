// Stand-in for the Alipay mPaaS network SDK (not served by any registry): invocation handler behind an RPC proxy.
package com.alipay.mobile.common.rpc;

import java.lang.reflect.InvocationHandler;

public interface RpcInvocationHandler extends InvocationHandler {

    RpcInvokeContext getRpcInvokeContext();
}
