// Stand-in for the szsicod printer SDK (com.szsicod.print, not served by any registry). Commands are written as
// ESC/POS bytes (text in GBK) to the connected channel, and what was printed is also kept in SENT (Strings
// prefixed "text:", "qr:", "barcode:", "cut") for tests to read. Nothing reaches a device.
package com.szsicod.print.escpos;

import com.szsicod.print.io.InterfaceAPI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterAPI {

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private static final PrinterAPI INSTANCE = new PrinterAPI();

    private InterfaceAPI io;

    public static PrinterAPI getInstance() {
        return INSTANCE;
    }

    /** Returns 0 when connected, negative otherwise. */
    public synchronized int connect(InterfaceAPI api) {
        if (api == null) {
            return -1;
        }
        int r = api.openDevice();
        if (r == 0) {
            io = api;
        }
        return r;
    }

    public synchronized void disconnect() {
        if (io != null) {
            io.closeDevice();
        }
        io = null;
    }

    public InterfaceAPI getIO() {
        return io;
    }

    public boolean isConnect() {
        InterfaceAPI current = io;
        return current != null && current.isOpen();
    }

    private int send(byte... data) {
        InterfaceAPI current = io;
        return current == null ? -1 : current.writeBuffer(data, 0, data.length);
    }

    public int printString(String text) throws UnsupportedEncodingException {
        if (!isConnect()) {
            return -1;
        }
        SENT.add("text:" + text);
        return send(text.getBytes("GBK"));
    }

    public int printFeed() {
        return send((byte) 0x0A);
    }

    public int setAlignMode(int mode) {
        return send((byte) 0x1B, (byte) 0x61, (byte) mode);
    }

    public int setBarCodeWidth(int width) {
        return send((byte) 0x1D, (byte) 0x77, (byte) width);
    }

    /** GS k m n d1..dn, e.g. m = 72 (CODE93) or 73 (CODE128). */
    public int printBarCode(int type, int length, String data) {
        if (!isConnect()) {
            return -1;
        }
        SENT.add("barcode:" + data);
        byte[] d = data.getBytes();
        byte[] cmd = new byte[4 + d.length];
        cmd[0] = 0x1D;
        cmd[1] = 0x6B;
        cmd[2] = (byte) type;
        cmd[3] = (byte) length;
        System.arraycopy(d, 0, cmd, 4, d.length);
        return send(cmd);
    }

    public int printQRCode(String data, int moduleSize, boolean center) {
        if (!isConnect()) {
            return -1;
        }
        SENT.add("qr:" + data);
        byte[] d = data.getBytes();
        int len = d.length + 3;
        send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 3, (byte) 0, (byte) 0x31, (byte) 0x43, (byte) moduleSize);
        send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), (byte) 0x31, (byte) 0x50, (byte) 0x30);
        send(d);
        return send((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 3, (byte) 0, (byte) 0x31, (byte) 0x51, (byte) 0x30);
    }

    public int printQRCode2(String data) {
        return printQRCode(data, 6, true);
    }

    /** GS V m n. */
    public int cutPaper(int mode, int feed) {
        if (!isConnect()) {
            return -1;
        }
        SENT.add("cut");
        return send((byte) 0x1D, (byte) 0x56, (byte) mode, (byte) feed);
    }
}
