/*
 * Maps each logging call onto the native functions in LogNativeJni and makes sure the native
 * library is loaded once before any native call. A level is sent as the ordinal of LogLevel, so
 * VBS is 0 and FTL is 5. This constant order is the same as in LogCfg.LogLevel, whose ordinal
 * becomes the configured level, so reordering either enum changes the numbers the native side
 * receives.
 */
package com.alipay.android.iot.iotsdk.transport.logging.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryFactory;
import com.alipay.android.iot.iotsdk.transport.logging.jni.LogNativeJni;

public class DLoggerAdapter {

    enum LogLevel {
        VBS, DBG, INF, WRN, ERR, FTL
    }

    /**
     * Set only after loadLibrary() returns. If loading throws, the flag stays false and the next
     * logging call tries again.
     */
    private static boolean loaded = false;

    public static void init(LogCfg cfg) {
        loadLibraryProtect();
        LogNativeJni.nativeLogInit(cfg);
    }

    public static void exit() {
        loadLibraryProtect();
        LogNativeJni.nativeLogExit();
    }

    public static void v(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.VBS.ordinal(),content);
    }

    public static void d(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.DBG.ordinal(),content);
    }

    public static void i(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.INF.ordinal(),content);
    }

    public static void w(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.WRN.ordinal(),content);
    }

    public static void e(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.ERR.ordinal(),content);
    }

    public static void f(String tag, String content) {
        loadLibraryProtect();
        LogNativeJni.nativeLogPrint(tag, LogLevel.FTL.ordinal(),content);
    }

    /**
     * The fast path skips the lock once loading is done. The repeated check under the class lock
     * stops concurrent first calls from loading the library twice.
     */
    private static void loadLibraryProtect() {
        if (loaded) {
            return;
        }

        synchronized (DLoggerAdapter.class) {
            if (loaded) {
                return;
            }
            BifrostLoadLibraryFactory.getInstance().loadLibrary();
            loaded = true;
        }
    }
}
