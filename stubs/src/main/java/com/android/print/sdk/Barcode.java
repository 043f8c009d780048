// Stand-in for the com.android.print.sdk USB printer SDK (not served by any registry): a barcode to print.
package com.android.print.sdk;

public class Barcode {

    private final byte type;
    private final int width;
    private final int height;
    private final int hriPosition;
    private final String content;

    public Barcode(byte type, int width, int height, int hriPosition, String content) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.hriPosition = hriPosition;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /** GS w, GS h, GS H, then GS k type n data. */
    byte[] toBytes() {
        byte[] data = content == null ? new byte[0] : content.getBytes();
        byte[] cmd = new byte[13 + data.length];
        byte[] head = {0x1D, 0x77, (byte) width, 0x1D, 0x68, (byte) height, 0x1D, 0x48, (byte) hriPosition,
                0x1D, 0x6B, type, (byte) data.length};
        System.arraycopy(head, 0, cmd, 0, head.length);
        System.arraycopy(data, 0, cmd, head.length, data.length);
        return cmd;
    }
}
