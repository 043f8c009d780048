// Stand-in for the jwkj USB print tools (com.jwkj.print.tools, not served by any registry). No USB transfer is made:
// the port list holds one port per USB device the system lists (kept between refreshes), print keeps the bytes on
// the port (and in SENT), and print_Ret returns what a test queued on the port.
package com.jwkj.print.tools.usbprint;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.jwkj.print.tools.usbdriver.UsbSerialDriver;
import com.jwkj.print.tools.usbdriver.UsbSerialPort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class USBPrint {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());

    private static final Map<String, UsbSerialPort> PORTS = new ConcurrentHashMap<>();

    public static List<UsbSerialPort> refreshDeviceList(Context context) {
        List<UsbSerialPort> ports = new ArrayList<>();
        UsbManager manager = context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList() == null) {
            return ports;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            UsbSerialPort port = PORTS.get(device.getDeviceName());
            if (port == null || port.getDriver().getDevice() != device) {
                port = new UsbSerialPort(new UsbSerialDriver(device));
                PORTS.put(device.getDeviceName(), port);
            }
            ports.add(port);
        }
        return ports;
    }

    /** Returns 0 when sent, -1 without a port or data. */
    public int print(Context context, UsbSerialPort port, byte[] data) {
        if (port == null || data == null) {
            return -1;
        }
        port.write(data);
        SENT.add(data.clone());
        return 0;
    }

    /** Fills buffer with the printer's answer; returns the number of bytes read. */
    public int print_Ret(Context context, UsbSerialPort port, byte[] buffer) {
        if (port == null || buffer == null) {
            return -1;
        }
        return port.read(buffer);
    }
}
