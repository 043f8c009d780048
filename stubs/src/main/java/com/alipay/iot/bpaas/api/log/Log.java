// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): BPaaS log helper: writes to the Logger set with BPaaSApi.setLogger, else to android.util.Log.
package com.alipay.iot.bpaas.api.log;

public class Log {
    private static volatile Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void i(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable throwable) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.e(tag, throwable);
        } else {
            android.util.Log.e(tag, "", throwable);
        }
    }
}
