// Stand-in for the missing com.elveria.receiptprinter.TScaleReceipt of the receipt-printer vendor library
// (no source in the tree): the receipt printer driver type that CaysnReceiptPrinter and RegoReceiptPrinter
// implement and TSPrinter prints through.
package com.elveria.receiptprinter;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class TScaleReceipt {

    protected Context context;
    protected int connectionType;

    public TScaleReceipt(Context context, int connectionType) {
        this.context = context;
        this.connectionType = connectionType;
    }

    public abstract boolean reset();

    public abstract boolean feed();

    public abstract boolean selfCheck();

    public abstract boolean setAlignment(int alignment);

    public abstract boolean printText(String text);

    public abstract boolean printFormatText(String text, int font, int rotate, int xScale, int yScale, int textStyle);

    public abstract boolean setBarcode(String sBarcodeData, int iBarcodeType, int iBarcodeWidth, int iBarcodeHeight, int iTextLocation);

    public abstract boolean setQRcode(String sizeNum, int errLevel, int cellWidth, int mode);

    public abstract boolean printPicture(Bitmap bmp, int nWidth, int nMode, int nAlign);

    public abstract boolean paperExist();

    public abstract boolean isPrintable();

    public abstract boolean usbConnect();

    public abstract void disconnect();
}
