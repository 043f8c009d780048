/*
 * Lets an RPC proxy recover from error code 7003 by adopting the server time from the failed
 * response's "Server-Time" header and reissuing the same call. The pre- and post-handle hooks pass
 * every call through, so all the work happens in exceptionHandle. A per-thread counter caps how
 * many times a single thread resends. The resend goes back through the same proxy, so its result
 * or failure comes back into this handler or is placed in the caller's ret holder.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.biz;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvocationHandler;
import com.alipay.mobile.common.rpc.impl.RpcInterceptorAdaptor;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.ServerTimeManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class CheckSignInterceptor extends RpcInterceptorAdaptor {

    private static final String TAG = "CheckSignInterceptor";

    /**
     * Per-thread count of resends made for error 7003, starting at 0; it is cleared after a
     * successful resend or when the limit below is reached.
     */
    private static final ThreadLocal<Long> RETRY_TIMES = new ThreadLocal<Long>() {
        @Override
        protected Long initialValue() {
            return new Long(0);
        }
    };

    /**
     * Lets every call through unchanged.
     */
    @Override
    public boolean preHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes,
                             Class<?> responseClass, Method method, Object[] objects,
                             Annotation annotation, ThreadLocal<Map<String, Object>> ctx)
            throws RpcException {
        return true;
    }

    /**
     * On error code 7003, syncs the server time from the response header and resends the rpc.
     */
    @Override
    public boolean exceptionHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes,
                                   Class<?> responseClass, Method method, Object[] objects,
                                   RpcException exception, Annotation annotation) throws RpcException {
        LogCatUtil.info(TAG, "[exceptionHandle] exception code: " + exception.getCode());
        if (exception.getCode() == 7003) {
            // The check comes before the increment, so the k-th consecutive 7003 on a thread sees
            // k-1: resends happen for k = 1 to 21, and the 22nd resets the counter and rethrows.
            if (RETRY_TIMES.get() > 20) {
                LogCatUtil.info(TAG, "retry times > 20, return.");
                RETRY_TIMES.set(new Long(0));
                throw exception;
            }
            // The proxy's handler must be an RpcInvocationHandler, or this cast throws
            // ClassCastException; its invoke context holds the headers of the call that just
            // failed.
            final RpcInvocationHandler invoker = (RpcInvocationHandler) Proxy.getInvocationHandler(proxy);
            Map responseHeader = invoker.getRpcInvokeContext().getResponseHeaders();
            if (null == responseHeader){
                LogCatUtil.warn(TAG, "[exceptionHandle] No response header");
                throw exception;
            }

            Long tmpServerTime = 0l;

            // The header value is cast to String, and a missing header ends the retry by
            // rethrowing the original exception.
            String tmpServerSt = (String) responseHeader.get("Server-Time");

            if (tmpServerSt == null){
                LogCatUtil.warn(TAG, "[exceptionHandle] No server time in response header");
                throw exception;
            }

            try{
                // The value must be a plain decimal long, for example "1700000000000"; anything
                // else ends the retry with the original exception.
                tmpServerTime = Long.parseLong(tmpServerSt);
            }catch (NumberFormatException e){
                LogCatUtil.warn(TAG, "[exceptionHandle] Cannot parse tmpServerTime: " + tmpServerSt + ", NumberFormatException: " + e.toString());
                throw  exception;
            }

            // The server time is stored before the resend so the reissued request is built after
            // the update.
            ServerTimeManager.getInstance().setServerTime(tmpServerTime);

            Long retryTimes = RETRY_TIMES.get();
            Long retryTimesInc = retryTimes + 1;
            RETRY_TIMES.set(retryTimesInc);

            try {
                // The logged retryTimes is the value before this increment.
                LogCatUtil.info(TAG, "exceptionHandle. Start resend rpc. serverTime: " + tmpServerTime + ", retryTimes: " + retryTimes);
                // Invoking the method on the proxy runs the full interceptor chain again, so
                // another 7003 re-enters this handler with the raised counter; the result is
                // stored in ret for the caller.
                ret.set(method.invoke(proxy, objects));
                RETRY_TIMES.set(new Long(0));
            } catch (IllegalArgumentException e) {
                LogCatUtil.error(TAG, "resend rpc occurs illegal argument exception", e);
                // Reflection failures are reported as RpcException code 9.
                throw new RpcException(9, "" + e);
            } catch (IllegalAccessException e) {
                LogCatUtil.error(TAG, "resend rpc occurs illegal access exception", e);
                throw new RpcException(9, "" + e);
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                LogCatUtil.error(TAG, "resend rpc occurs invocation target exception", targetException);
                // An RpcException from the resent call is rethrown as is, so the caller sees its
                // real code rather than code 9.
                if (targetException instanceof RpcException) throw (RpcException)targetException;
                throw new RpcException(9, "" + e);
            }
        } else {
            throw exception;
        }
        LogCatUtil.info(TAG, "At the end of the exceptionHandle");
        // Reached only after a successful resend, with the result already in ret.
        return false;
    }

    /**
     * Leaves every response unchanged.
     */
    @Override
    public boolean postHandle(Object proxy, ThreadLocal<Object> ret, byte[] bytes,
                              Class<?> responseClass, Method method, Object[] objects,
                              Annotation annotation) throws RpcException {
        return true;
    }


}
