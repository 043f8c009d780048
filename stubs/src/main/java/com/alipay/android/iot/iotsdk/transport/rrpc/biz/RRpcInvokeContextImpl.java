// Stand-in for the Alipay IoT transport SDK (not served by any registry): request and response headers of the reverse-RPC call in progress.
package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext;

import java.util.HashMap;
import java.util.Map;

public class RRpcInvokeContextImpl implements RRpcInvokeContext {
    private final Map<String, String> requestHeaders = new HashMap<String, String>();
    private final Map<String, String> responseHeaders = new HashMap<String, String>();

    public synchronized void setRequestHeaders(Map<String, String> headers) {
        requestHeaders.clear();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
    }

    public synchronized Map<String, String> getResponseHeaders() {
        return new HashMap<String, String>(responseHeaders);
    }

    public synchronized void clearRequeseHeader() {
        requestHeaders.clear();
    }

    public synchronized void clearResponseHeader() {
        responseHeaders.clear();
    }
}
