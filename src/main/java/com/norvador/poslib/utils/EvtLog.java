/*
 * Thin logcat wrapper with the library's default tag.
 */
package com.norvador.poslib.utils;

import android.util.Log;

public class EvtLog {

    private static final String TAG = "PosLib";

    /**
     * String.valueOf turns a null message into the text "null", so logcat always receives a
     * string.
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
