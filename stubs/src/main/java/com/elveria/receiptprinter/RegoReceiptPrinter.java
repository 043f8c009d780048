// Stand-in for the missing com.elveria.receiptprinter.RegoReceiptPrinter of the receipt-printer vendor library
// (no source in the tree). No USB transfer is made: every text, barcode, QR code and picture it is given is kept
// in SENT (Strings prefixed "text:", "barcode:", "qr:", "feed"; Bitmaps as they are), and paperExist reports
// PAPER, which a test may change.
package com.elveria.receiptprinter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegoReceiptPrinter extends TScaleReceipt {

    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());
    public static volatile boolean PAPER = true;

    private boolean connected;

    public RegoReceiptPrinter(Context context) {
        super(context, 0);
    }

    private boolean keep(Object item) {
        if (!connected) {
            return false;
        }
        SENT.add(item);
        return true;
    }

    @Override
    public boolean reset() {
        return connected;
    }

    @Override
    public boolean feed() {
        return keep("feed");
    }

    @Override
    public boolean selfCheck() {
        return connected;
    }

    @Override
    public boolean setAlignment(int alignment) {
        return keep("align:" + alignment);
    }

    @Override
    public boolean printText(String text) {
        return keep("text:" + text);
    }

    @Override
    public boolean printFormatText(String text, int font, int rotate, int xScale, int yScale, int textStyle) {
        return keep("text:" + text);
    }

    @Override
    public boolean setBarcode(String sBarcodeData, int iBarcodeType, int iBarcodeWidth, int iBarcodeHeight, int iTextLocation) {
        return keep("barcode:" + sBarcodeData);
    }

    @Override
    public boolean setQRcode(String sizeNum, int errLevel, int cellWidth, int mode) {
        return keep("qr:" + sizeNum);
    }

    @Override
    public boolean printPicture(Bitmap bmp, int nWidth, int nMode, int nAlign) {
        return bmp != null && keep(bmp);
    }

    @Override
    public boolean paperExist() {
        return connected && PAPER;
    }

    @Override
    public boolean isPrintable() {
        return connected || usbConnect();
    }

    @Override
    public boolean usbConnect() {
        connected = context != null;
        return connected;
    }

    @Override
    public void disconnect() {
        connected = false;
    }
}
