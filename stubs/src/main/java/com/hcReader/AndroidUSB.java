// Stand-in for the HC RF card reader SDK (com.hcReader, not served by any registry): the reader on USB. No USB
// transfer is made; the reader is the first USB device the system lists, and card work is done by Reader on the
// card a test puts there.
package com.hcReader;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Iterator;

public class AndroidUSB extends Reader {

    private final UsbManager manager;
    private UsbDevice opened;

    public AndroidUSB(Context context, UsbManager manager) {
        this.manager = manager;
    }

    public UsbDevice GetUsbReader() {
        if (manager == null || manager.getDeviceList() == null) {
            return null;
        }
        Iterator<UsbDevice> it = manager.getDeviceList().values().iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** Returns 0 when the reader opened, -1 otherwise. */
    public short OpenReader(UsbDevice device) {
        opened = device;
        return (short) (device == null ? -1 : 0);
    }

    public void dv_beep(short msec) {
    }

    public void hc_exit() {
        opened = null;
    }

    public String GetErrMessage(int code) {
        switch (code) {
            case ERR_NO_CARD:
                return "no card";
            case ERR_AUTH:
                return "authentication failed";
            case ERR_ADDRESS:
                return "bad address";
            default:
                return "error " + code;
        }
    }
}
