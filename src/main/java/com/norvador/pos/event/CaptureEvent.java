/*
 * Wraps one scanned barcode string, set once in the constructor and never changed.
 */
package com.norvador.pos.event;

/**
 * 摄像头扫码结果（CaptureActivity发出）
 */
public class CaptureEvent {
    private String barcode;

    public CaptureEvent(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }
}
