// Stand-in for the missing com.rt.printerlibrary.setting.BarcodeSetting of the RT printer library (no source in
// the tree): how a barcode or QR code is printed.
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.enumerate.BarcodeStringPosition;
import com.rt.printerlibrary.enumerate.EscBarcodePrintOritention;

public class BarcodeSetting {

    private BarcodeStringPosition barcodeStringPosition = BarcodeStringPosition.BELOW_BARCODE;
    private EscBarcodePrintOritention escBarcodePrintOritention = EscBarcodePrintOritention.Rotate0;
    private int barcodeWidth = 2;
    private int heightInDot = 72;
    private int qrcodeDotSize = 5;

    public BarcodeStringPosition getBarcodeStringPosition() {
        return barcodeStringPosition;
    }

    public void setBarcodeStringPosition(BarcodeStringPosition barcodeStringPosition) {
        this.barcodeStringPosition = barcodeStringPosition;
    }

    public EscBarcodePrintOritention getEscBarcodePrintOritention() {
        return escBarcodePrintOritention;
    }

    public void setEscBarcodePrintOritention(EscBarcodePrintOritention escBarcodePrintOritention) {
        this.escBarcodePrintOritention = escBarcodePrintOritention;
    }

    public int getBarcodeWidth() {
        return barcodeWidth;
    }

    public void setBarcodeWidth(int barcodeWidth) {
        this.barcodeWidth = barcodeWidth;
    }

    public int getHeightInDot() {
        return heightInDot;
    }

    public void setHeightInDot(int heightInDot) {
        this.heightInDot = heightInDot;
    }

    public int getQrcodeDotSize() {
        return qrcodeDotSize;
    }

    public void setQrcodeDotSize(int qrcodeDotSize) {
        this.qrcodeDotSize = qrcodeDotSize;
    }
}
