// Stand-in for the Alipay IoT logging native layer (not served by any registry): prints to android.util.Log, the level being the LogCfg.LogLevel ordinal (VBS 0 .. FTL 5).
package com.alipay.android.iot.iotsdk.transport.logging.jni;

import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.logging.biz.LogCfg;

public class LogNativeJni {

    public static void nativeLogInit(LogCfg cfg) {
    }

    public static void nativeLogExit() {
    }

    public static void nativeLogPrint(String tag, int level, String content) {
        // VBS..FTL map onto Log.VERBOSE (2) .. Log.ASSERT (7).
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, Log.VERBOSE + level));
        Log.println(priority, tag, String.valueOf(content));
    }
}
