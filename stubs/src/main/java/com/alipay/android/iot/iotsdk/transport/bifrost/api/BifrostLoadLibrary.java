// Stand-in for the Alipay IoT transport SDK (not served by any registry): loader of the Bifrost native library, implemented by BifrostLoadLibraryImpl.
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

public interface BifrostLoadLibrary {

    void loadLibrary();
}
