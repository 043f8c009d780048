// Stand-in for the Alipay IoT device SDK (not served by any registry): log helper, printing to android.util.Log.
package com.alipay.iot.util;

import android.util.Log;

public class AlipayIoTLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
