// Stand-in for the com.android.print.sdk USB printer SDK (not served by any registry). No USB transfer is made:
// opening reports to the handler (101 connected, 102 failed, 103 closed), and what is printed is kept in SENT
// (Strings prefixed "text:", "barcode:", "drawer"; Bitmaps as they are) while the ESC/POS bytes go to getWritten().
package com.android.print.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterInstance {

    public static final int CONNECT_SUCCESS = 101;
    public static final int CONNECT_FAILED = 102;
    public static final int CONNECT_CLOSED = 103;

    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    private final Context context;
    private final UsbDevice device;
    private final Handler handler;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private volatile boolean connected;

    public PrinterInstance(Context context, UsbDevice device, Handler handler) {
        this.context = context;
        this.device = device;
        this.handler = handler;
    }

    private void tell(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void openConnection() {
        connected = context != null && device != null;
        tell(connected ? CONNECT_SUCCESS : CONNECT_FAILED);
    }

    public void closeConnection() {
        if (connected) {
            connected = false;
            tell(CONNECT_CLOSED);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    private void write(byte... data) {
        if (connected) {
            synchronized (written) {
                written.write(data, 0, data.length);
            }
        }
    }

    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    /** ESC @. */
    public void init() {
        write((byte) 0x1B, (byte) 0x40);
    }

    /** Character size (GS !) from width/height multipliers, bold (ESC E) and underline (ESC -). */
    public void setFont(int width, int height, int bold, int underline) {
        write((byte) 0x1D, (byte) 0x21, (byte) (((width & 7) << 4) | (height & 7)),
                (byte) 0x1B, (byte) 0x45, (byte) bold, (byte) 0x1B, (byte) 0x2D, (byte) underline);
    }

    /** Command 13 = alignment (ESC a n); other commands are sent as ESC command value. */
    public void setPrinter(int command, int value) {
        if (command == 13) {
            write((byte) 0x1B, (byte) 0x61, (byte) value);
        } else {
            write((byte) 0x1B, (byte) command, (byte) value);
        }
    }

    public void printText(String text) {
        if (connected && text != null) {
            SENT.add("text:" + text);
            write(text.getBytes(Charset.forName("GBK")));
        }
    }

    public void printImage(Bitmap bitmap) {
        if (connected && bitmap != null) {
            SENT.add(bitmap);
        }
    }

    public void printBarCode(Barcode barcode) {
        if (connected && barcode != null) {
            SENT.add("barcode:" + barcode.getContent());
            write(barcode.toBytes());
        }
    }

    /** ESC p on drawer pin 2 and/or 5. */
    public void openCashbox(boolean first, boolean second) {
        if (!connected) {
            return;
        }
        SENT.add("drawer");
        if (first) {
            write((byte) 0x1B, (byte) 0x70, (byte) 0, (byte) 0x19, (byte) 0xFA);
        }
        if (second) {
            write((byte) 0x1B, (byte) 0x70, (byte) 1, (byte) 0x19, (byte) 0xFA);
        }
    }
}
