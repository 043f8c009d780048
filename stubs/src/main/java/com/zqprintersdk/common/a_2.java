// Stand-in for the ZQ printer SDK's command builder (com.zqprintersdk.common.a_2, obfuscated name kept; the SDK is
// not served by any registry): builds plain ESC/POS commands. Text is encoded with the character set chosen by
// c(String) (GBK unless changed). A single byte -5 means the arguments were refused.
package com.zqprintersdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class a_2 {

    private static final byte[] REFUSED = {-5};
    private static volatile Charset charset = Charset.forName("GBK");

    private static byte[] text(String s) {
        return s == null ? new byte[0] : s.getBytes(charset);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** ESC @: initialise. */
    public static byte[] a() {
        return new byte[]{0x1B, 0x40};
    }

    /** Text with print mode (ESC !), character size (GS !) and line spacing (ESC 3). */
    public static byte[] a(String text, int fontStyle, int zoom, int spacing) {
        return join(new byte[]{0x1B, 0x21, (byte) fontStyle, 0x1D, 0x21, (byte) zoom, 0x1B, 0x33, (byte) spacing},
                text(text), new byte[]{0x1B, 0x21, 0x00, 0x1D, 0x21, 0x00});
    }

    /** Text that may hold its own ESC/POS commands. */
    public static byte[] a(String text) {
        return text(text);
    }

    /** Plain text. */
    public static byte[] b(String text) {
        return text(text);
    }

    /** GS w, GS h, GS H, then GS k type n data. */
    public static byte[] a(String content, int type, int width, int height, int hri) {
        byte[] data = text(content);
        if (data.length == 0 || data.length > 255 || width < 1 || width > 6 || height < 1 || height > 255) {
            return REFUSED;
        }
        return join(new byte[]{0x1D, 0x77, (byte) width, 0x1D, 0x68, (byte) height, 0x1D, 0x48, (byte) hri,
                0x1D, 0x6B, (byte) type, (byte) data.length}, data);
    }

    /** QR code (GS ( k), preceded by offset spaces. */
    public static byte[] a(int offset, String content) {
        byte[] data = text(content);
        if (data.length == 0 || offset < 0) {
            return REFUSED;
        }
        int len = data.length + 3;
        byte[] pad = new byte[offset];
        java.util.Arrays.fill(pad, (byte) ' ');
        return join(pad,
                new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 6},
                new byte[]{0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), 0x31, 0x50, 0x30}, data,
                new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30});
    }

    /** Raster bit image (GS v 0): dark pixels print. */
    public static byte[] a(Bitmap bitmap, int mode) {
        if (bitmap == null) {
            return REFUSED;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        byte[] head = {0x1D, 0x76, 0x30, (byte) (mode & 3), (byte) (bytesPerRow & 0xFF), (byte) (bytesPerRow >> 8),
                (byte) (h & 0xFF), (byte) (h >> 8)};
        byte[] image = new byte[bytesPerRow * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x, y);
                int grey = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                if (Color.alpha(c) > 127 && grey < 128) {
                    image[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return join(head, image);
    }

    /** A picture file as raster bit image. */
    public static byte[] a(String fileName, int mode) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        return bitmap == null ? REFUSED : a(bitmap, mode);
    }

    /** GS V 66 0: feed and cut. */
    public static byte[] b() {
        return new byte[]{0x1D, 0x56, 0x42, 0x00};
    }

    /** GS V m: cut in the given mode. */
    public static byte[] a(int mode) {
        return new byte[]{0x1D, 0x56, (byte) mode};
    }

    /** ESC p m: kick the cash drawer on a channel. */
    public static byte[] b(int channel) {
        return new byte[]{0x1B, 0x70, (byte) channel, 0x19, (byte) 0xFA};
    }

    /** ESC d n: feed n lines. */
    public static byte[] c(int lines) {
        return new byte[]{0x1B, 0x64, (byte) lines};
    }

    /** GS FF: feed to the next mark. */
    public static byte[] c() {
        return new byte[]{0x1D, 0x0C};
    }

    /** Chooses the character set text is encoded with. */
    public static void c(String name) {
        if (name != null && Charset.isSupported(name)) {
            charset = Charset.forName(name);
        }
    }

    /** ESC SP n: space between characters. */
    public static byte[] d(int space) {
        return space < 0 || space > 255 ? REFUSED : new byte[]{0x1B, 0x20, (byte) space};
    }

    /** ESC 3 n: line spacing. */
    public static byte[] e(int space) {
        return new byte[]{0x1B, 0x33, (byte) space};
    }

    /** GS ! n: character size. */
    public static byte[] f(int size) {
        return new byte[]{0x1D, 0x21, (byte) size};
    }

    /** ESC ! n: print mode. */
    public static byte[] g(int style) {
        return new byte[]{0x1B, 0x21, (byte) style};
    }

    /** ESC a n: alignment. */
    public static byte[] h(int mode) {
        return new byte[]{0x1B, 0x61, (byte) mode};
    }
}
