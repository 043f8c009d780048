// Stand-in for the missing com.rt.printerlibrary.bean.UsbConfigBean of the RT printer library (no source in the
// tree): the USB device of a connection and the intent its permission answer comes back on.
package com.rt.printerlibrary.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;

public class UsbConfigBean {

    public Context context;
    public UsbDevice usbDevice;
    public PendingIntent pendingIntent;

    public UsbConfigBean(Context context, UsbDevice usbDevice, PendingIntent pendingIntent) {
        this.context = context;
        this.usbDevice = usbDevice;
        this.pendingIntent = pendingIntent;
    }
}
