/*
 * The USB channel of the general receipt printer (CurrencyPrint): opens the attached device with
 * the configured vendor and product id (or, when both are 0, the first device that has a printer
 * interface), claims its interface and writes to its bulk OUT endpoint. Opening needs the user's
 * USB permission; without it the permission is asked for and the open fails, so a later connect
 * succeeds once it is granted.
 */
package com.norvador.pos.printer.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * Holds at most one open connection: connection, usbInterface and outEndpoint are set together on
 * open and cleared together on close, and every method that touches them is synchronized on the
 * instance.
 */
public class USBAPI {
    /**
     * Action of the broadcast sent when the user answers the permission request; the code here
     * only sends it and does not listen for it.
     */
    private static final String ACTION_USB_PERMISSION = "com.norvador.pos.USB_PERMISSION";

    private final Context context;
    /**
     * With vid and pid both 0, any device with a printer-class interface is accepted; otherwise
     * both ids must match.
     */
    private final int vid;
    private final int pid;

    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;

    public USBAPI(Context context, int vid, int pid) {
        this.context = context;
        this.vid = vid;
        this.pid = pid;
    }

    /**
     * 打开设备
     *
     * @return 0成功，-1无设备，-2无权限，-3打开失败
     */
    public synchronized int openDevice() {
        // Opening while already open returns 0 and keeps the current connection, so connect can be
        // called again and again.
        if (isOpen()) {
            return 0;
        }
        if (context == null) {
            return -1;
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return -1;
        }
        UsbDevice device = findDevice(manager);
        if (device == null) {
            return -1;
        }
        if (!manager.hasPermission(device)) {
            // The immutable flag meets the rule of recent Android versions that every
            // PendingIntent must state its mutability.
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
            manager.requestPermission(device, intent);
            return -2;
        }
        // Only the first bulk OUT endpoint found is used, scanning interfaces in order; if opening
        // or claiming fails there, no later interface is tried.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface anInterface = device.getInterface(i);
            for (int j = 0; j < anInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = anInterface.getEndpoint(j);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    UsbDeviceConnection deviceConnection = manager.openDevice(device);
                    if (deviceConnection == null) {
                        return -3;
                    }
                    // Passing true detaches any kernel driver bound to the interface; on failure
                    // the connection is closed, so it is not left open.
                    if (!deviceConnection.claimInterface(anInterface, true)) {
                        deviceConnection.close();
                        return -3;
                    }
                    connection = deviceConnection;
                    usbInterface = anInterface;
                    outEndpoint = endpoint;
                    return 0;
                }
            }
        }
        // Reached when the device has no bulk OUT endpoint at all.
        return -3;
    }

    private UsbDevice findDevice(UsbManager manager) {
        for (UsbDevice device : manager.getDeviceList().values()) {
            // In 0/0 mode the first printer-class device in the map's iteration order is returned,
            // so with two printers attached that order decides which one is used.
            if (vid == 0 && pid == 0) {
                for (int i = 0; i < device.getInterfaceCount(); i++) {
                    if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        return device;
                    }
                }
            } else if (device.getVendorId() == vid && device.getProductId() == pid) {
                return device;
            }
        }
        return null;
    }

    /**
     * Open only means a connection is held; it does not check that the device is still attached.
     */
    public synchronized boolean isOpen() {
        return connection != null;
    }

    /**
     * 写数据
     *
     * @return 写入的字节数，负数为失败
     */
    public synchronized int writeBuffer(byte[] data, int offset, int length, int timeout) {
        if (connection == null) {
            return -1;
        }
        // A short write is returned as it is and not retried; only a negative result counts as a
        // failure.
        int written = connection.bulkTransfer(outEndpoint, data, offset, length, timeout);
        if (written < 0) {
            // Closing on failure turns isOpen false, so the next connect opens the device again
            // from scratch.
            closeDevice();
        }
        return written;
    }

    public synchronized void closeDevice() {
        if (connection != null) {
            // The claimed interface is released before the connection is closed.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        // The fields are cleared even when nothing was open, so calling this twice is harmless.
        connection = null;
        usbInterface = null;
        outEndpoint = null;
    }
}
