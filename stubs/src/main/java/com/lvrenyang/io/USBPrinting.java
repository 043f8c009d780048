// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the USB channel. Opening only checks that a device was given; no USB transfer is made.
package com.lvrenyang.io;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class USBPrinting extends IO {

    public boolean Open(UsbManager usbManager, UsbDevice device, Context context) {
        return opened(usbManager != null && device != null);
    }
}
