/*
 * Receipt text layout and small string checks. Receipt lines are laid out on a fixed character
 * grid whose width is the configured print length (SettingDao.getPrintLength, 32 on 58 mm paper
 * and 48 on 80 mm); a CJK or other full-width character takes two cells.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.dao.SettingDao;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private static int width() {
        int w = SettingDao.getPrintLength();
        return w > 0 ? w : SettingDao.DEFAULT_PRINT_LENGTH;
    }

    /** Display width in print cells: full-width characters count 2. */
    public static int cellWidth(String s) {
        if (s == null) {
            return 0;
        }
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += s.charAt(i) > 0xff ? 2 : 1;
        }
        return w;
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** Pads (or cuts) text on the right to exactly cells print cells. */
    private static String fit(String s, int cells) {
        if (s == null) {
            s = "";
        }
        StringBuilder sb = new StringBuilder();
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            int cw = s.charAt(i) > 0xff ? 2 : 1;
            if (w + cw > cells) {
                break;
            }
            sb.append(s.charAt(i));
            w += cw;
        }
        return sb.append(repeat(' ', cells - w)).toString();
    }

    private static String center(String s, int cells) {
        if (s == null) {
            s = "";
        }
        int w = cellWidth(s);
        if (w >= cells) {
            return s;
        }
        return repeat(' ', (cells - w) / 2) + s;
    }

    /** Left text and right text on one line; when they do not fit, right goes right-aligned below. */
    private static String twoColumns(String left, String right, int cells) {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        int lw = cellWidth(left);
        int rw = cellWidth(right);
        if (lw + rw < cells) {
            return left + repeat(' ', cells - lw - rw) + right;
        }
        return left + "\n" + repeat(' ', Math.max(0, cells - rw)) + right;
    }

    private static String columns(int cells, String... parts) {
        int n = parts.length;
        int first = cells - (cells / (n + 1)) * (n - 1);
        int other = cells / (n + 1);
        StringBuilder sb = new StringBuilder();
        String head = parts[0] == null ? "" : parts[0];
        if (cellWidth(head) >= first) {
            sb.append(head).append("\n");
            head = "";
        }
        sb.append(fit(head, first));
        for (int i = 1; i < n; i++) {
            String p = parts[i] == null ? "" : parts[i];
            int pw = cellWidth(p);
            sb.append(pw >= other ? p : repeat(' ', other - pw) + p);
        }
        return sb.toString();
    }

    public static String getPrintLine() {
        return repeat('-', width());
    }

    public static String getPrintStar() {
        return repeat('*', width());
    }

    /** Blank spacer line printed just above a QR code. */
    public static String getPrintQRString() {
        return "";
    }

    public static String PrintSignFirstLine() {
        return repeat('=', width());
    }

    public static String PrintSignSecondLine() {
        return repeat('_', width());
    }

    public static String getPrintString(String text) {
        return center(text, width());
    }

    public static String getPrintString(String left, String right) {
        return twoColumns(left, right, width());
    }

    public static String getPrintString(String a, String b, String c) {
        return columns(width(), a, b, c);
    }

    public static String getPrintString(String a, String b, String c, String d) {
        return columns(width(), a, b, c, d);
    }

    public static String getPrintStringOnline(String text, int printLength) {
        return center(text, printLength);
    }

    public static String getPrintStringOnline(String left, String right, int printLength) {
        return twoColumns(left, right, printLength);
    }

    public static String getPrintStringOnline(String a, String b, String c, int printLength) {
        return columns(printLength, a, b, c);
    }

    /** Two label/value pairs side by side, each in half the line. */
    public static String getPrintStringOnline(String l1, String v1, String l2, String v2, int printLength) {
        int half = printLength / 2;
        return fit(twoColumns(l1, v1, half - 1).replace("\n", " "), half) + twoColumns(l2, v2, printLength - half);
    }

    /** A label/value pair laid out in half a line, so two of them fill one line. */
    public static String getHalfPrintString(String left, String right) {
        return fit(twoColumns(left, right, width() / 2 - 1).replace("\n", " "), width() / 2);
    }

    /** For double-width printing: every character takes twice the cells, so half the width is used. */
    public static String getDWPrintString(String left, String right) {
        return twoColumns(left, right, width() / 2);
    }

    public static String getSunmiOmsPrintString(String left, String right) {
        return twoColumns(left, right, width());
    }

    /** Text cut or padded to length cells, for fixed-width label printers. */
    public static String getPrintBarcodeString(int length, String text) {
        return fit(text, length);
    }

    public static String getLast4PrintNum(String num) {
        if (num == null) {
            return "";
        }
        return num.length() > 4 ? num.substring(num.length() - 4) : num;
    }

    /** Text cut to maxLength characters with suffix appended when it was cut. */
    public static String getText(int maxLength, String text, String suffix) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + (suffix == null ? "" : suffix) : text;
    }

    public static String getText(String text) {
        return text == null ? "" : text;
    }

    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean hasLetter(String s) {
        return s != null && s.matches(".*[a-zA-Z].*");
    }

    public static boolean isInteger(String s) {
        return NumberUtil.isInteger(s);
    }

    /** Case-insensitive "a contains b"; false when either is empty. */
    public static boolean containsIgnoreCase(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return a.toUpperCase().contains(b.toUpperCase());
    }

    /** Keeps letters, digits, CJK characters and spaces, dropping symbols the pay channel rejects. */
    public static String removeSpecialSymbols(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5 ]", "");
    }

    /** Weighed-goods barcodes: 18 digits starting with 2 (scale label: code, weight, price). */
    public static boolean isWeightGoods(String barcode) {
        return barcode != null && barcode.length() == 18 && barcode.startsWith("2") && barcode.matches("\\d+");
    }

    /**
     * Pay channel of a customer's pay code: WeChat codes start 10-15, Alipay 25-30, UnionPay 62.
     * The names are the payment type names used across the app.
     */
    public static String getPayNameByBarcode(String code) {
        if (code == null || code.length() < 2) {
            return "在线支付";
        }
        String p = code.substring(0, 2);
        if (p.compareTo("10") >= 0 && p.compareTo("15") <= 0 && code.length() == 18) {
            return "微信支付";
        }
        if (p.compareTo("25") >= 0 && p.compareTo("30") <= 0) {
            return "支付宝";
        }
        if (p.equals("62")) {
            return "云闪付";
        }
        return "在线支付";
    }

    /** Payment type name for the channel code in an online payment result. */
    public static String getFinalPayName(String payType) {
        if (TextUtils.isEmpty(payType)) {
            return "在线支付";
        }
        String t = payType.trim().toUpperCase();
        if (t.contains("WX") || t.contains("WECHAT") || t.contains("WEIXIN") || payType.contains("微信")) {
            return "微信支付";
        }
        if (t.contains("ALI") || payType.contains("支付宝")) {
            return "支付宝";
        }
        if (t.contains("UNION") || t.contains("YSF") || payType.contains("云闪付")) {
            return "云闪付";
        }
        if (t.contains("DCEP") || payType.contains("数字人民币")) {
            return "数字人民币";
        }
        if (t.contains("BEST") || payType.contains("翼支付")) {
            return "翼支付";
        }
        if (t.contains("CMPAY") || payType.contains("和包")) {
            return "移动和包支付";
        }
        if (t.contains("CCB") || payType.contains("龙支付")) {
            return "建行龙支付";
        }
        return "在线支付";
    }
}
