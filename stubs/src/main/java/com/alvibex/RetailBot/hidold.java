// Stand-in for the missing com.alvibex.RetailBot.hidold of the AI camera SDK (no source in the tree): the older
// HID channel of the camera. No USB transfer is made: the channel counts as open when it has a device and an
// interface, until Destory closes it; no device information can be read (empty texts) and a firmware update
// fails (-1).
package com.alvibex.RetailBot;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class hidold {

    private boolean open;

    public hidold(UsbDevice device, UsbManager manager, UsbInterface usbInterface) {
        open = device != null && manager != null && usbInterface != null;
    }

    public boolean isHidOpen() {
        return open;
    }

    public String GetDeviceVersion() {
        return "";
    }

    public String GetDeviceSN() {
        return "";
    }

    public String GetDeviceCoreVersion() {
        return "";
    }

    public String GetDeviceOnlineVersion() {
        return "";
    }

    public String GetClientID() {
        return "";
    }

    public int UpdateFirmware() {
        return -1;
    }

    public void Destory() {
        open = false;
    }
}
