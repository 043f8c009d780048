// Stand-in for the Alipay IoT device SDK (not served by any registry): log helper, printing to android.util.Log.
package com.alipay.iot.sdk.utils;

import android.util.Log;

public class AlipayIoTLogger {
    private static final String TAG = "AlipayIoT";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
