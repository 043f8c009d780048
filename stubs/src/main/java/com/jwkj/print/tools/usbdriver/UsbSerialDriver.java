// Stand-in for the jwkj USB print tools (com.jwkj.print.tools, not served by any registry): the driver of one USB
// device.
package com.jwkj.print.tools.usbdriver;

import android.hardware.usb.UsbDevice;

public class UsbSerialDriver {

    private final UsbDevice device;

    public UsbSerialDriver(UsbDevice device) {
        this.device = device;
    }

    public UsbDevice getDevice() {
        return device;
    }
}
