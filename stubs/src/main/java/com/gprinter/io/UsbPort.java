// Stand-in for the Gprinter SDK (com.gprinter, not served by any registry): the USB port of a printer.
// No USB transfer is made: a port opens when its description names a device, and what is written is
// kept in SENT (one byte array a write) for tests to read.
package com.gprinter.io;

import com.gprinter.bean.PrinterDevices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class UsbPort extends PortManager {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());

    private final PrinterDevices devices;
    private boolean open;

    public UsbPort(PrinterDevices devices) {
        this.devices = devices;
    }

    @Override
    public boolean openPort() {
        if (devices.getCallbackListener() != null) {
            devices.getCallbackListener().onConnecting();
        }
        open = devices.getUsbDevice() != null;
        if (devices.getCallbackListener() != null) {
            if (open) {
                devices.getCallbackListener().onSuccess(devices);
            } else {
                devices.getCallbackListener().onFailure();
            }
        }
        return open;
    }

    @Override
    public boolean closePort() {
        boolean wasOpen = open;
        open = false;
        if (wasOpen && devices.getCallbackListener() != null) {
            devices.getCallbackListener().onDisconnect();
        }
        return true;
    }

    @Override
    public boolean getConnectStatus() {
        return open;
    }

    @Override
    public boolean writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!open) {
            throw new IOException("port not open");
        }
        if (data == null) {
            return false;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        SENT.add(bytes);
        return true;
    }
}
