// Stand-in for the szsicod printer SDK (com.szsicod.print, not served by any registry): its logger,
// written to the Android log.
package com.szsicod.print.log;

import android.util.Log;

public class Logger {

    public static void i(String tag, String message) {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }
}
