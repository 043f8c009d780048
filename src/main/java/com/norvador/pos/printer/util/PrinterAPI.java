/*
 * ESC/POS commands for the general receipt printer (CurrencyPrint), written through the USB
 * channel given to connect. Text goes out in GBK. Every command returns the number of bytes
 * written, or a negative value when no channel is open or the write failed (a failed write closes
 * the channel, so isConnect turns false and the driver reconnects).
 */
package com.norvador.pos.printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class PrinterAPI {
    private static final int TIMEOUT = 3000;

    private static volatile PrinterAPI instance;

    private USBAPI io;

    public static PrinterAPI getInstance() {
        if (instance == null) {
            synchronized (PrinterAPI.class) {
                if (instance == null) {
                    instance = new PrinterAPI();
                }
            }
        }
        return instance;
    }

    /**
     * 连接打印机
     *
     * @return 0成功，其他失败
     */
    public synchronized int connect(USBAPI usbapi) {
        if (usbapi == null) {
            return -1;
        }
        int ret = usbapi.openDevice();
        if (ret == 0) {
            if (io != null && io != usbapi) {
                io.closeDevice();
            }
            io = usbapi;
        }
        return ret;
    }

    public synchronized void disconnect() {
        if (io != null) {
            io.closeDevice();
            io = null;
        }
    }

    public boolean isConnect() {
        USBAPI current = io;
        return current != null && current.isOpen();
    }

    /**
     * 直接写数据
     */
    public int writeIO(byte[] data, int offset, int length, int timeout) {
        USBAPI current = io;
        if (current == null) {
            return -1;
        }
        return current.writeBuffer(data, offset, length, timeout);
    }

    private int send(byte... data) {
        return writeIO(data, 0, data.length, TIMEOUT);
    }

    /**
     * 打印文本（GBK），换行由调用方加"\n"
     */
    public int printString(String text) {
        if (text == null) {
            return 0;
        }
        return send(text.getBytes(Charset.forName("GBK")));
    }

    /**
     * 走纸一行
     */
    public int printFeed() {
        return send((byte) 0x0A);
    }

    /**
     * 对齐方式 0左 1中 2右
     */
    public int setAlignMode(int mode) {
        return send((byte) 0x1B, (byte) 0x61, (byte) mode);
    }

    /**
     * 打印一维码 GS k m n d1...dn
     *
     * @param type   条码类型（如72 CODE93、73 CODE128）
     * @param length 数据长度
     * @param data   条码内容
     */
    public int printBarCode(int type, int length, String data) {
        byte[] content = data.getBytes(Charset.forName("GBK"));
        byte[] cmd = new byte[4 + length];
        cmd[0] = 0x1D;
        cmd[1] = 0x6B;
        cmd[2] = (byte) type;
        cmd[3] = (byte) length;
        System.arraycopy(content, 0, cmd, 4, Math.min(length, content.length));
        return send(cmd);
    }

    /**
     * 切纸 GS V m n
     */
    public int cutPaper(int mode, int feed) {
        return send((byte) 0x1D, (byte) 0x56, (byte) mode, (byte) feed);
    }

    /**
     * 打印光栅位图 GS v 0
     *
     * @param bitmap     图片，较暗的像素打印为黑点
     * @param doubleSize true 倍宽倍高
     * @param timeout    写超时（毫秒）
     * @param lineFeed   true 打印后走纸一行
     */
    public int printRasterBitmap(Bitmap bitmap, boolean doubleSize, int timeout, boolean lineFeed) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(doubleSize ? 3 : 0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = b * 8 + bit;
                    if (x < width && isDark(pixels[x])) {
                        value |= 0x80 >> bit;
                    }
                }
                out.write(value);
            }
        }
        if (lineFeed) {
            out.write(0x0A);
        }
        byte[] data = out.toByteArray();
        return writeIO(data, 0, data.length, timeout);
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < 128;
    }
}
