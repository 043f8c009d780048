// Stand-in for the Alipay IoT transport SDK (not served by any registry): one registered reverse-RPC operation: target object, method and request/response types.
package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class RRpcProvider {
    private Object object;
    private Method method;
    private Type requestType;
    private Type responseType;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Type getRequestType() {
        return requestType;
    }

    public void setRequestType(Type requestType) {
        this.requestType = requestType;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void setResponseType(Type responseType) {
        this.responseType = responseType;
    }
}
