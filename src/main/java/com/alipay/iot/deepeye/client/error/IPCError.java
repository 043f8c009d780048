/*
 * Numeric error codes paired with messages. DeepEyeApiProxy reports SERVICE_DISCONNECT when no
 * binder is available.
 */
package com.alipay.iot.deepeye.client.error;

public enum IPCError {
    SERVICE_DISCONNECT(80001, "service disconnect"),
    SERVICE_DISCONNECT2(80002, "service disconnect"),
    ;

    public int errorCode;
    public String errorMsg;

    IPCError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }
}
