/*
 * Envelope of an API reply: code "0" marks success, msg carries the server's text, and the payload
 * sits in result or in data depending on the endpoint. Both payload fields have the same type T,
 * and isOk applies the same success test as BaseObserver.
 */
package com.norvador.pos.base;

import java.io.Serializable;

/**
 * 接口返回数据的外层结构：code为"0"表示成功，msg为提示信息，
 * 业务数据在result中（支付、OMS、账套代理等接口在data中）
 */
public class BaseResponse<T> implements Serializable {

    private String code;
    private String msg;
    private T result;
    private T data;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 请求是否成功
     */
    public boolean isOk() {
        // The literal comes first, so a null code gives false instead of throwing.
        return "0".equals(code);
    }

    @Override
    public String toString() {
        // result and data are printed through their own toString.
        return "BaseResponse{code='" + code + "', msg='" + msg + "', result=" + result + ", data=" + data + "}";
    }
}
