// Stand-in for the iMin printer library (com.imin.printerlib, not served by any registry): hex dump helper.
package com.imin.printerlib.util;

public class BytesUtil {

    /** Upper-case hex, two digits per byte, e.g. {0x1B, 0x40} -> "1B40". */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
