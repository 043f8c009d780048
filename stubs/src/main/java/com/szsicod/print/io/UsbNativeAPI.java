// Stand-in for the szsicod printer SDK (com.szsicod.print, not served by any registry): the native USB channel.
// The app only tests for this type; it never opens here.
package com.szsicod.print.io;

public class UsbNativeAPI extends InterfaceAPI {

    @Override
    protected boolean canOpen() {
        return false;
    }
}
