/*
 * Request body for refunding an online payment: plain fields with getters and setters that the
 * caller fills in, including the date, random and sign values. The class itself neither validates
 * nor signs anything.
 */
package com.norvador.pos.request;

/**
 * 在线支付退款的请求参数（金额单位为分）
 */
public class PayQuitRequest {
    private String app_id;
    /**
     * Named outsubid here but out_sub_id in PayResultRequest; if field names are serialized as
     * they stand, the two requests send different keys.
     */
    private String outsubid;
    private String order_no;
    private String refund_no;
    /**
     * Refund in cents as an int, so a refund of 12.50 is sent as 1250.
     */
    private int refund_money;
    private String date;
    private String random;
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOutsubid() {
        return outsubid;
    }

    public void setOutsubid(String outsubid) {
        this.outsubid = outsubid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public int getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(int refund_money) {
        this.refund_money = refund_money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
