package com.norvador.pos.model;

/**
 * 默认分享付返回结果
 */

public class PosDefaultPayResult {
    /**
     * 支付宝交易号
     */
    public String alipayTradeNo;
    /**
     * 交易单号
     */
    public String transactionId;
    /**
     * 条形码
     */
    public String bar_code;
    /**
     * 支付方式
     */
    public String payType;
    /**
     * ftoken 智能支付ftoken
     */
    public String ftoken;
}
