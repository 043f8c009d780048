// Stand-in for the missing com.rt.printerlibrary.utils.FuncUtils of the RT printer library (no source in the tree):
// hex text helpers. Hex text is lower-case byte pairs separated by spaces, e.g. "02 31 0d".
package com.rt.printerlibrary.utils;

public class FuncUtils {

    public static String ByteArrToHex(byte[] bytes) {
        return bytes == null ? "" : ByteArrToHex(bytes, 0, bytes.length);
    }

    public static String ByteArrToHex(byte[] bytes, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end && i < bytes.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] HexToByteArr(String hex) {
        String digits = hex == null ? "" : hex.replaceAll("\\s", "");
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
