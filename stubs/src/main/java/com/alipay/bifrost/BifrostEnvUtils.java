// Stand-in for the Alipay Bifrost runtime (not served by any registry): keeps the application context.
package com.alipay.bifrost;

import android.content.Context;

public class BifrostEnvUtils {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
