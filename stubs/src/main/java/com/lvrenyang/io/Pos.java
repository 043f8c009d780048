// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the ESC/POS receipt commands the app uses, written as plain ESC/POS bytes to the attached channel
// (texts and pictures are also kept in IO.SENT for tests).
package com.lvrenyang.io;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

public class Pos {

    private IO io;

    public void Set(IO io) {
        this.io = io;
    }

    public IO GetIO() {
        return io;
    }

    private boolean send(byte... data) {
        return io != null && io.Write(data, 0, data.length) == data.length;
    }

    public boolean POS_Reset() {
        return send((byte) 0x1B, (byte) 0x40);
    }

    public boolean POS_FeedLine() {
        return send((byte) 0x0A);
    }

    public boolean POS_S_Align(int align) {
        return send((byte) 0x1B, (byte) 0x61, (byte) align);
    }

    public boolean POS_S_TextOut(String text, int font, int rotate, int xScale, int yScale, int textStyle) {
        if (io == null || !io.IsOpened()) {
            return false;
        }
        IO.SENT.add(text);
        byte size = (byte) (((Math.max(1, xScale) - 1) & 0x07) << 4 | ((Math.max(1, yScale) - 1) & 0x07));
        byte[] data = text.getBytes(Charset.forName("GBK"));
        return send((byte) 0x1D, (byte) 0x21, size) && send(data);
    }

    public boolean POS_S_SetQRcode(String text, int errLevel, int cellWidth, int mode) {
        if (io == null || !io.IsOpened()) {
            return false;
        }
        IO.SENT.add(text);
        byte[] data = text.getBytes(Charset.forName("GBK"));
        int len = data.length + 3;
        return send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 3, (byte) 0, (byte) 0x31, (byte) 0x43, (byte) cellWidth)
                && send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 3, (byte) 0, (byte) 0x31, (byte) 0x45, (byte) (0x30 + (errLevel & 3)))
                && send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), (byte) 0x31, (byte) 0x50, (byte) 0x30)
                && send(data)
                && send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 3, (byte) 0, (byte) 0x31, (byte) 0x51, (byte) 0x30);
    }

    public boolean POS_PrintPicture(Bitmap bitmap, int width, int mode, int align) {
        if (io == null || !io.IsOpened() || bitmap == null) {
            return false;
        }
        IO.SENT.add(bitmap);
        return true;
    }

    /** Sends DLE EOT type and reads the one status byte the device answers with. */
    public boolean POS_RTQueryStatus(byte[] status, int type, int timeout, int maxRetry) {
        if (io == null) {
            return false;
        }
        for (int i = 0; i < Math.max(1, maxRetry); i++) {
            io.SkipAvailable();
            if (send((byte) 0x10, (byte) 0x04, (byte) type) && io.Read(status, 0, 1, timeout) == 1) {
                return true;
            }
        }
        return false;
    }
}
