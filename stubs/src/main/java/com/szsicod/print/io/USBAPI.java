// Stand-in for the szsicod printer SDK (com.szsicod.print, not served by any registry): the USB channel.
// No USB transfer is made; it opens whenever a context is given.
package com.szsicod.print.io;

import android.content.Context;

public class USBAPI extends InterfaceAPI {

    private final Context context;

    public USBAPI(Context context) {
        this.context = context;
    }

    @Override
    protected boolean canOpen() {
        return context != null;
    }
}
