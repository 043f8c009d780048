// Stand-in for the Alipay mPaaS network SDK (not served by any registry): unchecked RPC failure carrying a result code.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
