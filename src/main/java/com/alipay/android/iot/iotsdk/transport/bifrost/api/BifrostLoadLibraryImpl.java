/*
 * Default loader that loads the native library once. It looks up the com.alipay.bifrost.Bifrost
 * class by name at run time and calls its static no-argument loadLibrary method through
 * reflection.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import java.lang.reflect.Method;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;

public class BifrostLoadLibraryImpl implements BifrostLoadLibrary {
    private static final String K_BIFROST_CLASS = "com.alipay.bifrost.Bifrost";

    private static BifrostLoadLibraryImpl bifrostLoadLibraryImpl;

    private boolean loaded = false;

    public static BifrostLoadLibraryImpl getInstance() {
        if (bifrostLoadLibraryImpl != null) {
            return bifrostLoadLibraryImpl;
        }

        synchronized (BifrostLoadLibraryImpl.class) {
            if (bifrostLoadLibraryImpl != null) {
                return bifrostLoadLibraryImpl;
            }

            bifrostLoadLibraryImpl = new BifrostLoadLibraryImpl();
            return bifrostLoadLibraryImpl;
        }
    }

    @Override
    public void loadLibrary()
    {

        // The loaded flag is set only after invoke returns. If the class or method is missing, or
        // the call throws, the error is logged and a later call tries again.
        if (loaded) {
            return;
        }

        synchronized (BifrostLoadLibraryImpl.class) {
            if (loaded) {
                return;
            }

            try {
                Method methodTmp = Class.forName(K_BIFROST_CLASS).getMethod("loadLibrary");
                methodTmp.invoke(null);
                loaded = true;
            }
            catch (Throwable t) {
                LogUtil.error("BifrostLoadLibrary", "[loadLibrary] " + t.toString());
            }
        }

        // Logged whether or not loading succeeded.
        LogUtil.info("BifrostLoadLibrary", "[loadLibrary] Finished.");
    }
}
