// Stand-in for the missing com.zensavik.Lf_log of the LongFly scale library (no source in the tree): the
// library's log. i/e are written to the Android log only when LogInit switched logging on; BD records
// (calibration steps) are always written, at the level given by their last argument ('i', 'e', ...).
package com.zensavik;

import android.util.Log;

public class Lf_log {

    private static volatile boolean enabled;

    public static void LogInit(boolean enable, boolean toFile) {
        enabled = enable;
    }

    public static void i(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void BD(String tag, String message, char level) {
        switch (level) {
            case 'e':
                Log.e(tag, String.valueOf(message));
                break;
            case 'w':
                Log.w(tag, String.valueOf(message));
                break;
            case 'd':
                Log.d(tag, String.valueOf(message));
                break;
            default:
                Log.i(tag, String.valueOf(message));
                break;
        }
    }
}
