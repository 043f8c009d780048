// Stand-in for the ZQ printer SDK's BLE port (com.zqprintersdk.port.a_2, obfuscated name kept): no BLE link is
// made; see i.
package com.zqprintersdk.port;

import android.content.Context;

public class a_2 extends i {

    private final Context context;
    private final String address;

    public a_2(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    @Override
    protected boolean canOpen() {
        return context != null && address != null && !address.isEmpty();
    }
}
