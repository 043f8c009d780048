// Stand-in for the Alipay mPaaS network SDK (not served by any registry): keeps the application context for the transport layer.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public class TransportEnvUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
