// Stand-in for the Alipay mPaaS network SDK (not served by any registry): context of one RPC call; CheckSignInterceptor reads its response headers.
package com.alipay.mobile.common.rpc;

import java.util.Map;

public interface RpcInvokeContext {

    Map<String, String> getResponseHeaders();
}
