// Stand-in for the missing com.elveria.tslog.TSLog of the scale/printer vendor library (no source in the tree):
// writes the library's console messages to the Android log. Levels as used by the callers: 1 verbose,
// 2 debug, 3 info, 4 warning, 5 error.
package com.elveria.tslog;

import android.util.Log;

public class TSLog {

    private static final String TAG = "TSLog";

    public static void console(int level, String message) {
        String text = String.valueOf(message);
        switch (level) {
            case 1:
                Log.v(TAG, text);
                break;
            case 2:
                Log.d(TAG, text);
                break;
            case 3:
                Log.i(TAG, text);
                break;
            case 4:
                Log.w(TAG, text);
                break;
            default:
                Log.e(TAG, text);
                break;
        }
    }
}
