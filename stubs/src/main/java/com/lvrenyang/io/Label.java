// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the label-page commands the app uses. Nothing is rendered: each drawn item is kept in IO.SENT (texts and
// barcode/QR contents as String, bitmaps as Bitmap) and a page counts as printed when PagePrint succeeds.
package com.lvrenyang.io;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

public class Label {

    private IO io;
    private boolean pageOpen;
    /** Pages printed through this object (copies counted). */
    public int printedPages;

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }

    private boolean ready() {
        return io != null && io.IsOpened();
    }

    private boolean drawn(Object item) {
        if (!ready() || !pageOpen) {
            return false;
        }
        IO.SENT.add(item);
        return true;
    }

    public boolean PageBegin(int width, int height, int sense, int orientation, int copies) {
        pageOpen = ready();
        return pageOpen;
    }

    public boolean PageEnd() {
        return ready() && pageOpen;
    }

    public boolean PagePrint(int copies) {
        if (!ready() || !pageOpen) {
            return false;
        }
        pageOpen = false;
        printedPages += Math.max(1, copies);
        return true;
    }

    public boolean PageFeed() {
        return ready() && io.Write(new byte[]{0x0C}, 0, 1) == 1;
    }

    public boolean DrawPlainText(int x, int y, int fontSizeX, int fontSizeY, String text) {
        return drawn(text);
    }

    public boolean DrawBarcode(int x, int y, int type, int width, int height, int hri, byte[] content) {
        return drawn(new String(content, Charset.forName("GBK")));
    }

    public boolean DrawQRCode(int x, int y, int model, int width, int errlevel, int degree, byte[] content) {
        return drawn(new String(content, Charset.forName("GBK")));
    }

    public boolean DrawBitmap(int x, int y, int width, int height, int rotate, Bitmap bitmap, int mode) {
        return bitmap != null && drawn(bitmap);
    }

    public boolean DrawBox(int x0, int y0, int x1, int y1, int lineWidth, int color) {
        return ready() && pageOpen;
    }

    public boolean DrawLine(int x0, int y0, int x1, int y1, int lineWidth, int color) {
        return ready() && pageOpen;
    }
}
