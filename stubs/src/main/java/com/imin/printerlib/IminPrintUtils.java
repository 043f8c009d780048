// Stand-in for the iMin printer library (com.imin.printerlib, not served by any registry). No printer is driven:
// everything sent is kept, in order, in SENT (Strings prefixed "text:", "qr:", "barcode:", "feed:", "cut",
// "columns:"; raw data as byte[]; pictures as Bitmap) for tests to read.
package com.imin.printerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.printer.job.PrintJob;

public class IminPrintUtils {

    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    /** Jobs waiting for app.printer.PrintThread. */
    public static Queue<PrintJob> printQueueList = new ConcurrentLinkedQueue<>();
    /** 0 = USB. */
    public static int connectType = 0;
    public static int isOpenLog = 0;
    public static int statusUsb = 0;

    private static IminPrintUtils instance;

    private Callback callback;
    private PrintConnectType connect;
    private int alignment;
    private int textSize;
    private Typeface typeface;
    private int pageFormat;
    private int qrCodeSize;
    private int barCodeHeight;
    private int barCodeWidth;

    public enum PrintConnectType {
        USB
    }

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IminPrintUtils();
        }
        return instance;
    }

    public void setmCallBack(Callback callback) {
        this.callback = callback;
    }

    public void resetDevice() {
        alignment = 0;
    }

    public void initPrinter(PrintConnectType type) {
        connect = type;
        connectType = 0;
        if (callback != null) {
            callback.callback(0);
        }
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setPageFormat(int format) {
        pageFormat = format;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void printText(String text) {
        SENT.add("text:" + text);
    }

    public void printAndLineFeed() {
        SENT.add("feed:1");
    }

    public void printAndFeedPaper(int dots) {
        SENT.add("feed:" + dots);
    }

    public void partialCut() {
        SENT.add("cut");
    }

    public void setQrCodeSize(int size) {
        qrCodeSize = size;
    }

    public void printQrCode(String data) {
        SENT.add("qr:" + data);
    }

    public void printQrCode(String data, int alignment) {
        SENT.add("qr:" + data);
    }

    public void setBarCodeHeight(int height) {
        barCodeHeight = height;
    }

    public void setBarCodeWidth(int width) {
        barCodeWidth = width;
    }

    public void printBarCode(int type, String data) {
        SENT.add("barcode:" + data);
    }

    public void printBMPBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            SENT.add(bitmap);
        }
    }

    /** Returns the number of pictures kept. */
    public int printerBitmaps(List<Bitmap> bitmaps, int alignment) {
        int n = 0;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    SENT.add(bitmap);
                    n++;
                }
            }
        }
        return n;
    }

    public void printColumnsText(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        StringBuilder sb = new StringBuilder("columns:");
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            sb.append(texts[i]);
        }
        SENT.add(sb.toString());
    }

    public void sendRAWData(byte[] data) {
        if (data != null) {
            SENT.add(data.clone());
        }
    }

    /** Sends the bytes a hex string spells, e.g. "1B40". */
    public void sendRAWData(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        SENT.add(data);
    }
}
