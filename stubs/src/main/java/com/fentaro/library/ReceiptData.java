// Stand-in for the missing com.fentaro.library.ReceiptData of the CAS printer library (no source in the tree):
// one queued receipt item, its kind and its text.
package com.fentaro.library;

public class ReceiptData implements Cloneable {

    public enum enPrintType {
        enString, enCenterString, enBigString, enLine, enNull, enQR, enBarCode128, enBarEan13, enStartPrint
    }

    public enPrintType type = enPrintType.enString;
    public String str = "";

    @Override
    public ReceiptData clone() {
        try {
            return (ReceiptData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
