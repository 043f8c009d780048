/*
 * Carries a BarcodeModel; it starts null, so it must be set before a receiver reads it.
 */
package com.norvador.pos.event;

import com.norvador.pos.machine.barcode_print.BarcodeModel;

public class PrintBarcodeEvent {
    private BarcodeModel mBarcodeModel;

    public BarcodeModel getBarcodeModel() {
        return mBarcodeModel;
    }

    public void setBarcodeModel(BarcodeModel mBarcodeModel) {
        this.mBarcodeModel = mBarcodeModel;
    }
}
