// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): connection events of a printer port.
package com.gprinter.utils;

import com.gprinter.bean.PrinterDevices;

public interface CallbackListener {

    void onConnecting();

    void onCheckCommand();

    void onSuccess(PrinterDevices printerDevices);

    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();
}
