/*
 * Result of a coupon check: a usable flag and a message, both set in the constructor.
 */
package com.norvador.poslib.model;

public class CheckCouponsStatus {
    private boolean isUse;
    private String msg;

    public CheckCouponsStatus(boolean isUse, String msg) {
        this.isUse = isUse;
        this.msg = msg;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getMsg() {
        // Returns an empty string instead of null, so callers can show the message without a null
        // check.
        return null != msg ? msg : "";
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
