/*
 * Supplies the library loader used at activation and defaults lazily to the BifrostLoadLibraryImpl
 * singleton. A loader passed to setBifrostLoadLibrary replaces it. Because activate calls
 * getInstance().loadLibrary(), a custom loader must be set before activation to be used.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

/**
 * 蓬莱加载Bifrost库的工厂类
 *
 */
public class BifrostLoadLibraryFactory {
    private static BifrostLoadLibrary bifrostLoadLibrary;

    public static final BifrostLoadLibrary getInstance() {
        if (null != bifrostLoadLibrary) {
            return bifrostLoadLibrary;
        }

        synchronized (BifrostLoadLibrary.class) {
            if (null == bifrostLoadLibrary) {
                bifrostLoadLibrary = BifrostLoadLibraryImpl.getInstance();
            }

            return bifrostLoadLibrary;
        }

    }

    /**
     * 设置自定义加载Bifrost的实现类
     * @param bifrostLoadLibraryParam
     */
    public static final void setBifrostLoadLibrary(BifrostLoadLibrary bifrostLoadLibraryParam) {
        bifrostLoadLibrary = bifrostLoadLibraryParam;
    }
}
