// Stand-in for the ZQ printer SDK's Bluetooth port (com.zqprintersdk.port.f, obfuscated name kept): no Bluetooth
// link is made; see i. a() tells whether the device is a BLE one (never, here: BLE needs a real scan).
package com.zqprintersdk.port;

import android.content.Context;

public class f extends i {

    private final Context context;
    private final String address;

    public f(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    public boolean a() {
        return false;
    }

    @Override
    protected boolean canOpen() {
        return context != null && address != null && !address.isEmpty();
    }
}
