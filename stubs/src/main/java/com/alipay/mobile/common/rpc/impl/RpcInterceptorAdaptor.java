// Stand-in for the Alipay mPaaS network SDK (not served by any registry): base class of RPC interceptors; by default every stage lets the call go on.
package com.alipay.mobile.common.rpc.impl;

import com.alipay.mobile.common.rpc.RpcException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

public class RpcInterceptorAdaptor {

    public boolean preHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes, Class<?> responseClass,
                             Method method, Object[] objects, Annotation annotation,
                             ThreadLocal<Map<String, Object>> ctx) throws RpcException {
        return true;
    }

    public boolean postHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes, Class<?> responseClass,
                              Method method, Object[] objects, Annotation annotation) throws RpcException {
        return true;
    }

    public boolean exceptionHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes, Class<?> responseClass,
                                   Method method, Object[] objects, RpcException exception,
                                   Annotation annotation) throws RpcException {
        return true;
    }
}
