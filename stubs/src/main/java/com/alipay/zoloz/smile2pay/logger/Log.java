// Stand-in for the Alipay Zoloz smile-to-pay SDK (not served by any registry): log helper, printing to android.util.Log.
package com.alipay.zoloz.smile2pay.logger;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable throwable) {
        android.util.Log.w(tag, throwable);
    }
}
