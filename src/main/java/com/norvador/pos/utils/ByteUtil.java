/*
 * Static helpers that turn numbers into and out of hex text and bytes, derive a sector password
 * from a card number, and build amount fields and XOR check bytes for serial messages.
 */
package com.norvador.pos.utils;

import com.norvador.poslib.utils.Md5;

import java.math.BigInteger;
import java.util.Locale;

/**
 * 十六进制/十进制/字节转换，IC卡扇区密码，农信支付串口报文
 */
public class ByteUtil {

    /**
     * 十进制字符串转为指定长度的十六进制字符串（大写，左侧补0，超长时保留低位）
     */
    public static String DecimalTohex(String decimal, int length) {
        // BigInteger accepts decimal text of any length; with length 4, "255" gives "00FF", and
        // "65536" gives "10000", which is cut to its low "0000".
        String hex = new BigInteger(decimal.trim()).toString(16).toUpperCase(Locale.ROOT);
        if (hex.length() > length) {
            return hex.substring(hex.length() - length);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(hex).toString();
    }

    /**
     * 十六进制字符串转为十进制（按位截取为int）
     */
    public static int hexToDecimal(String hex) {
        // intValue keeps only the low 32 bits, so "FFFFFFFF" becomes -1.
        return new BigInteger(hex.trim(), 16).intValue();
    }

    /**
     * 扇区密码（6字节，12位十六进制）：由卡号、密钥和扇区号计算
     */
    public static String getNewPassword(String cardNo, String secret, int sector) {
        // The sector number is appended as decimal text before hashing, and the first 12
        // characters of the result are kept.
        String md5 = Md5.newMd5(cardNo + secret + sector);
        return md5.substring(0, 12).toUpperCase(Locale.ROOT);
    }

    public static byte[] hex2byte(String hex) {
        String s = hex.replace(" ", "");
        // After spaces are removed, each pair of hex characters becomes one byte; an odd trailing
        // character is dropped.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytes2HexString(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length && i < bytes.length; i++) {
            // Masking with 0xFF keeps each value in 0..255, so negative bytes print as two digits.
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * 农信支付金额：以分为单位的8位BCD码（4字节）
     */
    public static String getNongXinPayStr(float money) {
        // The amount is rounded to whole cents, so 12.34 gives 1234 and "00001234"; amounts over 8
        // digits print in full.
        long cents = Math.round(money * 100d);
        return String.format(Locale.ROOT, "%08d", cents);
    }

    /**
     * 报文校验位：所有字节异或
     */
    public static String getHexNumber(String hex) {
        byte[] bytes = hex2byte(hex);
        int check = 0;
        for (byte b : bytes) {
            // Every byte is XORed in turn, so "01 02 04" gives "07".
            check ^= b & 0xFF;
        }
        return String.format("%02X", check);
    }
}
