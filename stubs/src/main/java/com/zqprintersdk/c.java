// Stand-in for the ZQ printer SDK's USB attach receiver (com.zqprintersdk.c, obfuscated name kept; the SDK is not
// served by any registry): on a USB attach it refreshes the SDK's list of USB printers.
package com.zqprintersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c extends BroadcastReceiver {

    private final ZQPrinterSDK sdk;

    public c(ZQPrinterSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sdk.Prn_GetPortList(2, context);
    }
}
