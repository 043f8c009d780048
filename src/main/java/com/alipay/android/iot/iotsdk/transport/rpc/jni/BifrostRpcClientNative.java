/*
 * Java side of a JNI bridge to a native RPC client: native methods send requests, report feedback,
 * set global headers and switch native request signing on or off. Static state holds the app's
 * sign callback and a registration flag, both changed only through setExtrasInfo under the class
 * lock. The public static methods onResponseCallback and rpcSignCallback forward responses to
 * BifrostRpcResponseCallback and signing requests to the registered RpcSignCallback.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rpc.api.RpcExtrasInfo;
import com.alipay.android.iot.iotsdk.transport.rpc.api.RpcSignCallback;
import com.alipay.android.iot.iotsdk.transport.rpc.bifrost.BifrostRpcResponseCallback;

import java.util.Map;

/**
 * bifrost rpc client native
 */
public class BifrostRpcClientNative {

    private static final String TAG = "BifrostRpcClientNative";

    /**
     * Signing happens only while this flag is true and a callback is stored.
     */
    private static boolean isRegisteredSignCallback = false;

    private static RpcSignCallback rpcSignCallback = null;

    //rpc client
    public static native long request(BifrostRpcRequest rpcRequest);

    public static native BifrostRpcResponse notifyFeedback(ResultFeedback resultFeedback);

    private static native void setBifrostRpcGlobalHeaders(String[] headers);

    private static native void setBifrostRpcSignCallback(boolean is_register);

    /**
     * Catches every Throwable so a failing response handler is logged rather than thrown out of
     * this method.
     */
    public static void onResponseCallback(BifrostRpcResponse response){
        try{
            BifrostRpcResponseCallback.onRpcResponseCallback(response);
        }catch (Throwable e){
            LogUtil.error(TAG, "[onResponseCallback] Exception: " + e.toString());
        }
    }

    /**
     * A null extras object is ignored and leaves the current sign callback in place.
     */
    public static void setExtrasInfo(RpcExtrasInfo extrasInfo) {
        if (extrasInfo == null) {
            return;
        }
        // The class lock serializes callback changes so the flag, the field and the native switch
        // change together.
        synchronized (BifrostRpcClientNative.class) {
            RpcSignCallback newRpcSignCallback = extrasInfo.getRpcSignCallback();
            if (extrasInfo == null) {
                return;
            }
            registerRpcSignCallback(newRpcSignCallback);
        }
    }

    public static void setGlobalHeaders(Map<String, String> headersMap) {
        // A null or empty map returns without a native call, so this method cannot clear
        // previously set headers.
        if (headersMap == null || headersMap.size() <= 0) {
            return;
        }

        String[] headers = CommonUtil.convertHeadersMapToStrings(headersMap);

        if (headers == null) {
            return;
        }

        setBifrostRpcGlobalHeaders(headers);
    }

    /**
     * Returns "" when no callback is registered, when rawData is null or empty, or when sign
     * throws; otherwise it returns the callback's result.
     */
    public static String rpcSignCallback(String rawData) {
        String requestSign = "";
        if(isRegisteredSignCallback && rpcSignCallback != null) {
            if (TextUtils.isEmpty(rawData)) {
                LogUtil.error(TAG, "[rpcSignCallback] rawData is null.");
                return "";
            }
            try {
                requestSign = rpcSignCallback.sign(rawData);
            } catch (Throwable e) {
                LogUtil.error(TAG, "rpcSignCallback error, " + e.toString());
            }
        }
        return requestSign;
    }


    /**
     * register rpc sign callback
     */
    private static void registerRpcSignCallback(RpcSignCallback rpcSignCallback) {
        // The callback field is filled before native signing is switched on and cleared only after
        // it is switched off, so while native signing is on, rpcSignCallback finds a stored
        // callback.
        if (rpcSignCallback != null) {
            BifrostRpcClientNative.rpcSignCallback = rpcSignCallback;
            isRegisteredSignCallback = true;
            setBifrostRpcSignCallback(true);
        } else {
            isRegisteredSignCallback = false;
            setBifrostRpcSignCallback(false);
            BifrostRpcClientNative.rpcSignCallback = rpcSignCallback;
        }
    }
}
