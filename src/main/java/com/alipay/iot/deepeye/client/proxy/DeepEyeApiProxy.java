/*
 * Turns each call on a proxied interface into a Request sent through the binder that AlipayDeepEye
 * holds, and returns the first result of the reply. An interface-typed parameter is treated as a
 * callback. It is kept locally, keyed by method name, and sent as null. It is invoked later by
 * reflection when the service answers through the Callback stub.
 */
package com.alipay.iot.deepeye.client.proxy;

import android.os.RemoteException;

import com.alipay.iot.deepeye.aidl.Callback;
import com.alipay.iot.deepeye.aidl.IPC;
import com.alipay.iot.deepeye.aidl.Request;
import com.alipay.iot.deepeye.aidl.Response;
import com.alipay.iot.deepeye.client.common.logger.VLog;
import com.alipay.iot.deepeye.client.error.IPCError;
import com.alipay.iot.deepeye.client.util.TypeUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeepEyeApiProxy implements InvocationHandler {
    private static final String TAG = "DeepEyeApiProxy";
    /**
     * Maps a method name to the latest callback passed for it, so a later call replaces the
     * earlier callback. An entry is removed when a later call passes a null callback; while a
     * method has a stored callback, its calls go through sendWithCallback.
     */
    private Map<String, Object> mMethodCallbackMap;
    private String interfaceImplPkgName;

    public DeepEyeApiProxy(String interfaceImplName) {
        this.interfaceImplPkgName = interfaceImplName;
        mMethodCallbackMap = new ConcurrentHashMap<>();
    }

    @Override
    public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
        IPC binder = AlipayDeepEye.getInstance().getBinder();
        // The caller receives this Response, carrying code 80001, as the method's result only where
        // the declared return type can hold it; other methods get null, as when no result comes.
        if (binder == null) {
            VLog.e(TAG, "IPC Binder is null");
            Response response = new Response();
            response.setErrorCode(IPCError.SERVICE_DISCONNECT.errorCode);
            response.setErrorMsg(IPCError.SERVICE_DISCONNECT.errorMsg);
            return method.getReturnType().isInstance(response) ? response : null;
        }

        Request request = new Request();
        // The handler's hashCode identifies the invoker, so all calls through one proxy share an
        // id.
        request.setInvokerId(hashCode());
        request.setMethodName(method.getName());

        String[] parameterTypes = new String[method.getParameterTypes().length];
        int callbackParamPosition = -1;
        // If several parameters are interfaces, the last one wins, e.g. (String, Listener) gives
        // position 1.
        for (int i = 0; i < method.getParameterTypes().length; i++) {
            parameterTypes[i] = method.getParameterTypes()[i].getName();
            if (method.getParameterTypes()[i].isInterface()) { // 接口参数是callback
                callbackParamPosition = i;
            }
        }

        request.setParameterTypes(parameterTypes);
        request.setImplPkgName(interfaceImplPkgName);

        if (args != null) {
            if (callbackParamPosition > -1) { //包含callback参数，发送到服务端时将参数用null替代
                if (args[callbackParamPosition] != null) {
                    mMethodCallbackMap.put(method.getName(), args[callbackParamPosition]);
                } else {
                    mMethodCallbackMap.remove(method.getName());
                }
                args[callbackParamPosition] = null;

                // 记录callback参数的位置
                request.setInterfaceIndex(callbackParamPosition);
            }

            // A method with no arguments sends no params list, since args is null then.
            request.setRequestParams(Arrays.asList(args));
        }

        Response response = null;

        try {
            // 存在callback时通过sendWithCallback发送
            if (mMethodCallbackMap.get(method.getName()) != null) {
                VLog.d(TAG, "start ipc sendWithCallback");
                binder.sendWithCallback(request, new Callback.Stub() {
                    @Override
                    public void callback(Response response) throws RemoteException {
                        VLog.d(TAG, "callback method = " + response.getCallbackMethod());
                        DeepEyeApiProxy.this.processCallback(method, response);
                    }
                });
            } else {
                response = binder.send(request);
            }

            // For callback methods, response stays null, so the call returns null and results
            // arrive only through processCallback.
            if (response != null && !response.getResultList().isEmpty()) {
                return response.getResultList().get(0);
            }
        } catch (Exception e) {
            VLog.e(TAG, "invoke error " + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rebuilds the callback signature from the reply's type names via TypeUtils and looks it up
     * among the methods declared directly on the stored object's class. It then invokes that
     * method with the reply's params, e.g. "onResult" with {"java.lang.String"} calls
     * onResult(String). Lookup and invoke failures are logged and swallowed.
     */
    private void processCallback(Method method, Response response) {
        try {
            String[] parameterTypes = response.getParameterTypes();
            Class[] parameterClass = new Class[parameterTypes.length];
            if (parameterTypes != null && parameterTypes.length > 0) {
                for (int i = 0; i < parameterTypes.length; i++) {
                    Class clz = TypeUtils.getClass(parameterTypes[i]);
                    parameterClass[i] = clz;
                }
            }

            Object tmpObj = mMethodCallbackMap.get(method.getName());
            Class instance = tmpObj.getClass();
            Method methodClb = instance.getDeclaredMethod(response.getCallbackMethod(), parameterClass);
            methodClb.invoke(mMethodCallbackMap.get(method.getName()), response.getCallbackParams().toArray());

            VLog.d(TAG, "enter invoke method callback");
        } catch (Exception e) {
            VLog.e(TAG, "process method callback error:" + e.getMessage());
            e.printStackTrace();
        }
    }
}
