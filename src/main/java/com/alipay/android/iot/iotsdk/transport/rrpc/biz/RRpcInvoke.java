/*
 * Runs one incoming call from the server against a locally registered handler: the constructor
 * looks up the RRpcProvider that RRpcServiceImpl registered for the operation type. invoke decodes
 * the request bytes into the handler's parameter type, calls the handler by reflection and encodes
 * its return value. Failures are raised as RpcException with code 3000 for an unknown operation,
 * 3002 for request format problems and 6666 for handler or response problems.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.util.SeriDataUtil;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcProvider;
import com.alipay.mobile.common.rpc.RpcException;

/**
 * Used to perform reverse remote call
 */
public class RRpcInvoke {

    private static final String TAG = "RRpcInvoke";
    private byte[] requestData;
    private String operationType;
    private RRpcProvider rRpcProvider;

    public RRpcInvoke() {}

    public RRpcInvoke(String operationType, byte[] requestData) {
        this.operationType = operationType;
        // The lookup happens once, here, so a handler registered after construction is not seen;
        // an unknown, null or empty type leaves the provider null.
        this.rRpcProvider = (RRpcProvider) RRpcServiceImpl.getServiceTarget(operationType);
        this.requestData = requestData;
    }

    public byte[] getRequestData() {
        return requestData;
    }

    public void setRequestData(byte[] requestData) {
        this.requestData = requestData;
    }

    public byte[] invoke() {
        // Also covers the no-argument constructor, which never sets a provider.
        if (rRpcProvider == null) {
            throw new RpcException(3000,"missing operation-type or the operation-type not supported");
        }

        // The request Type must be a plain Class here; a parameterized type makes this cast throw
        // ClassCastException.
        Class requestClass = (Class)rRpcProvider.getRequestType();
        Object request = null;
        if (!SeriDataUtil.isSupportedDataProto(requestClass)) {
            LogUtil.warn(TAG, "[invoke] Unknowne messageClass type. " + requestClass.getName());

            throw new RpcException(3002,"data format is not correct");
        }
        // A byte[] parameter receives the raw bytes; any other supported type is decoded with the
        // pb3 deserializer.
        if (SeriDataUtil.isByteArray(requestClass)) {
            request = requestData;
        } else {
            try {
                request = SeriDataUtil.deserilizePb3(requestClass, requestData);
            } catch (Exception e) {
                LogUtil.warn(TAG, "[invoke] deserilizePb3 error, " + e.toString());

                throw new RpcException(3002,"deserilizePb3 error");
            }
        }

        Object response = null;
        try{
            // The handler is called with the single decoded argument, and any exception, including
            // one thrown inside the handler, becomes code 6666.
            response = rRpcProvider.getMethod().invoke(rRpcProvider.getObject(), request);
        }catch (Exception e) {
            LogUtil.warn(TAG, "[invoke] biz error, " + e.toString());

            throw new RpcException(6666,"biz error");
        }

        // The response class must equal the declared return type exactly, so a subclass is
        // rejected; a byte[] response is returned unchanged and other types are encoded with pb3.
        if (response != null && response.getClass() == rRpcProvider.getResponseType() && SeriDataUtil.isSupportedDataProto(response.getClass())) {
            try{
                return SeriDataUtil.isByteArray(response.getClass()) ? (byte[])response : SeriDataUtil.serializePb3(response);
            }catch (Exception e) {
                throw new RpcException(6666,"biz response data serializepb3 error");
            }
        } else {
            throw new RpcException(6666,"biz response data error");
        }
    }
}
