// Stand-in for the Mettler-Toledo retail print API (com.mt.retail, not served by any registry).
// No print service is bound: connecting succeeds at once, and while connected every text, barcode/QR content and
// bitmap sent is kept in SENT (Strings prefixed "text:", "barcode:", "qr:", "blank:", "cut"; Bitmaps as they are)
// with return code 0; when not connected each call reports -1.
package com.mt.retail.printapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.mt.retail.platform.printer.MtPrintResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MtPrintApi {

    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    private static final MtPrintApi INSTANCE = new MtPrintApi();

    private IMtPrintView view;

    public static MtPrintApi getInstance() {
        return INSTANCE;
    }

    public void connectToService(Context context, IMtPrintView view) {
        this.view = view;
        if (view != null) {
            view.onMtPrintServiceConnected();
        }
    }

    public void disconnectService(Context context) {
        IMtPrintView old = view;
        view = null;
        if (old != null) {
            old.onMtPrintServiceDisconnected();
        }
    }

    private void done(Object item, MtPrintResult result) {
        int code = view == null ? -1 : 0;
        if (code == 0 && item != null) {
            SENT.add(item);
        }
        if (result != null) {
            result.setReturnCode(code);
        }
        if (code == 0 && item != null) {
            view.onPrintFinished(code);
        }
    }

    public void getPrinterStatus(MtPrintResult result) {
        done(null, result);
    }

    public void setPrintMode(int mode, MtPrintResult result) {
        done(null, result);
    }

    public void setScaleX(float scaleX, MtPrintResult result) {
        done(null, result);
    }

    public void printText(String text, MtPrintResult result) {
        done("text:" + text, result);
    }

    public void printBlankLine(int lines, MtPrintResult result) {
        done("blank:" + lines, result);
    }

    public void printBarCode(String data, int type, int height, int width, int hriPosition, int hriFont, int align, MtPrintResult result) {
        done("barcode:" + data, result);
    }

    public void printQRCode(String data, int size, int errorLevel, int align, MtPrintResult result) {
        done("qr:" + data, result);
    }

    public void printBitmap(Bitmap bitmap, MtPrintResult result) {
        done(bitmap, result);
    }

    public void cutPaper(int feed, MtPrintResult result) {
        done("cut", result);
    }
}
