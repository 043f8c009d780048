/*
 * Reports one outcome as a success flag plus a message, both fixed at construction and only
 * readable afterward.
 */
package com.norvador.pos.event;

/**
 * 条码秤下发结果
 */
public class LowerHairBarcodeEvent {
    private boolean success;
    private String msg;

    public LowerHairBarcodeEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
