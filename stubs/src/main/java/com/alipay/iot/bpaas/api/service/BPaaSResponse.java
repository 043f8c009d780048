// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): answer of a BPaaS service: code, sub code and message, and a result Bundle (transient, so a JSON dump of the answer leaves the Bundle out).
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

public class BPaaSResponse {
    private final int code;
    private final String subCode;
    private final String subMessage;
    private final transient Bundle result;

    public BPaaSResponse(int code, String subCode, String subMessage, Bundle result) {
        this.code = code;
        this.subCode = subCode;
        this.subMessage = subMessage;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public Bundle getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BPaaSResponse{code=" + code + ", subCode='" + subCode + "', subMessage='" + subMessage
                + "', result=" + result + '}';
    }
}
