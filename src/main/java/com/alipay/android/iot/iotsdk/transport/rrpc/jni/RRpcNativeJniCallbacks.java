/*
 * Handles a request arriving from native code by checking it, running the named operation through
 * RRpcInvoke, and packing the result into a new RRpcMessageModel. That model carries the status
 * code, the payload and any response headers, and it is returned. Request headers go in, and
 * response headers come back, through the invoke context from RRpcServiceFactory, which is cleared
 * after every call that reaches it.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.jni;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcServiceFactory;
import com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcInvoke;
import com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcInvokeContextImpl;
import com.alipay.mobile.common.rpc.RpcException;

import java.util.HashMap;
import java.util.Map;

/**
 * JNI回调类
 */
public class RRpcNativeJniCallbacks {
    private static final String TAG = "RRpcNativeJniCallbacks";

    /**
     * 收到请求消息并在本地调用对应服务
     * 返回处理结果
     *
     * @param requestModel 请求消息
     */
    public static RRpcMessageModel onRequestArrived(RRpcMessageModel requestModel) {
        RRpcMessageModel model = new RRpcMessageModel();

        // A null request, a missing or empty operation type, or a missing or empty payload is
        // rejected before any service runs, and only code 3001 is set.
        if (requestModel == null || requestModel.operationType == null || requestModel.operationType.isEmpty()
                || requestModel.payload == null || requestModel.payload.length <= 0) {
            LogUtil.error(TAG, "[onRequestArrived] request is error.");
            // 请求无效
            model.code = 3001;
            return model;
        }

        RRpcInvokeContextImpl invokeContext = null;
        try {
            RRpcInvokeContext ctx = RRpcServiceFactory.getInstance().getRRpcInvokeContext();
            // Headers are passed only when the context is an RRpcInvokeContextImpl; with any other
            // context, or none, the call still runs but both header steps are skipped.
            if (ctx != null && ctx instanceof RRpcInvokeContextImpl) {
                invokeContext = (RRpcInvokeContextImpl) ctx;
            }

            if (invokeContext != null) {
                if (requestModel.headersStrings != null && requestModel.headersStrings.length > 0) {
                    Map<String, String> headersMap = new HashMap<String, String>();
                    CommonUtil.convertHeadersStrings2Map(requestModel.headersStrings, headersMap);
                    invokeContext.setRequestHeaders(headersMap);
                }
            }

            RRpcInvoke rRpcInvoke = new RRpcInvoke(requestModel.operationType, requestModel.payload);
            model.payload = rRpcInvoke.invoke();
            // Code 0 is set only after invoke returns, so a service that throws never reports
            // success.
            model.code = 0;

            if (invokeContext != null) {
                Map<String, String> response = invokeContext.getResponseHeaders();
                if (response != null && !response.isEmpty()) {
                    model.headersStrings = CommonUtil.convertHeadersMapToStrings(response);
                }
            }
        } catch (Exception e) {

            // An RpcException keeps its own code and any other exception maps to 5000; in both
            // cases the payload is never assigned.
            if (e instanceof RpcException) {
                model.code = ((RpcException) e).getCode();
            } else {
                // 服务异常
                model.code = 5000;
            }

            LogUtil.error(TAG, "onRequestArrived error, " + e.toString());
        } finally {
            // Clearing both header maps in finally keeps this request's headers from staying on
            // the context, whether the invoke succeeded or threw.
            if (invokeContext != null) {
                invokeContext.clearRequeseHeader();
                invokeContext.clearResponseHeader();
            }
        }

        return model;
    }

}
