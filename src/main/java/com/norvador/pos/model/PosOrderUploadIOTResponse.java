/*
 * Holds the code and message text returned by the order report, both plain strings that stay null
 * until set.
 */
package com.norvador.pos.model;

/**
 * 支付宝IoT订单上报的返回
 */
public class PosOrderUploadIOTResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
