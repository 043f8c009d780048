/*
 * Static logging front end. Init and Exit set up and tear down the native logger from a LogCfg. v,
 * d, i, w, e and f write a tagged message at verbose through fatal level. Each method delegates
 * straight to DLoggerAdapter, which loads the native library on first use.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

public class DLogger {

    public static void Init(LogCfg cfg) {
        DLoggerAdapter.init(cfg);
    }

    public static void Exit() {
        DLoggerAdapter.exit();
    }

    public static void v(String tag, String content) {
        DLoggerAdapter.v(tag, content);
    }

    public static void d(String tag, String content) {
        DLoggerAdapter.d(tag, content);
    }

    public static void i(String tag, String content) {
        DLoggerAdapter.i(tag, content);
    }

    public static void w(String tag, String content) {
        DLoggerAdapter.w(tag, content);
    }

    public static void e(String tag, String content) {
        DLoggerAdapter.e(tag, content);
    }

    public static void f(String tag, String content) {
        DLoggerAdapter.f(tag, content);
    }

}
