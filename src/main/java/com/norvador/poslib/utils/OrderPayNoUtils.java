/*
 * Suffix of an order's online pay number. Each new payment attempt of the same order needs a
 * fresh number for the pay channel, so the two-digit suffix counts up: none gives "01", "01" gives
 * "02".
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import java.util.Locale;

public class OrderPayNoUtils {

    public static String getNewOrderPayNo(String oldPayNo) {
        if (TextUtils.isEmpty(oldPayNo)) {
            return "01";
        }
        try {
            String tail = oldPayNo.length() > 2 ? oldPayNo.substring(oldPayNo.length() - 2) : oldPayNo;
            int n = Integer.parseInt(tail) + 1;
            return String.format(Locale.ROOT, "%02d", n % 100);
        } catch (NumberFormatException e) {
            return "01";
        }
    }
}
