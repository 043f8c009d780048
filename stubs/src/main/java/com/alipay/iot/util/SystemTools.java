// Stand-in for the Alipay IoT device SDK (not served by any registry): compares dotted version strings.
package com.alipay.iot.util;

public class SystemTools {

    /**
     * Compares dotted versions part by part as numbers, so "3.10.0" is above "3.3.0"; a missing or
     * non-numeric part counts as 0.
     *
     * @return a positive number when v1 is higher, 0 when equal, a negative number when lower
     */
    public static int versionCompare(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
