/*
 * Opens one HID interface of a USB device, keeps its IN and OUT endpoints, and calls HidNativeInit
 * once they are stored. Static HidWrite and HidRead then move data over them by bulk transfer. The
 * connection and the endpoints are static, so all instances share them, and the latest constructor
 * call replaces what an earlier one stored. Destory clears all three, after which reads and writes
 * report failure.
 */
package com.alvibex.RetailBot;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class hid {
    static {
        System.loadLibrary("RetailBot_Android");
    }

    private static UsbDeviceConnection usbHidConnection = null;
    private static UsbEndpoint usbHidEndpointIn = null;
    private static UsbEndpoint usbHidEndpointOut = null;
    private static native void HidNativeInit();

    hid(UsbDevice usb_device, UsbManager usb_manager, UsbInterface usb_interface) {
        //记得增加检测权限
        SmartLogUtils.showDebug("hid has permission",true);
        // A null connection makes the constructor return early, so isHidOpen reports false.
        usbHidConnection = usb_manager.openDevice(usb_device);
        if (usbHidConnection == null) {
            SmartLogUtils.showError("usb connection fail",true);
            return;
        }
        // Passing true asks Android to detach any kernel driver bound to the interface; on failure
        // the connection is closed so no handle stays open.
        if (!usbHidConnection.claimInterface(usb_interface, true)) {
            usbHidConnection.close();
            usbHidConnection = null;
            SmartLogUtils.showError("find interface fail",true);
            return;
        }

        // With several endpoints of the same direction, the last one in the list is kept.
        for(int index = 0; index < usb_interface.getEndpointCount(); index++) {
            UsbEndpoint tempUsbEndpoint = usb_interface.getEndpoint(index);
            SmartLogUtils.showDebug("endpoint cont = " + usb_interface.getEndpointCount(),true);
            if (tempUsbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                SmartLogUtils.showDebug("get end point in",true);
                usbHidEndpointIn = tempUsbEndpoint;
            }
            else if (tempUsbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                SmartLogUtils.showDebug("get end point out",true);
                usbHidEndpointOut = tempUsbEndpoint;
            }
        }
        // Runs even when one direction had no endpoint; reads and writes then report failure.
        HidNativeInit();
    }

    public boolean isHidOpen() {
        if (usbHidConnection == null) {
            return false;
        }
        return true;
    }

    //hid传输写数据
    public static int HidWrite(byte[] buffer,int length) {
        int sent = 0;
        // Both endpoints must be present even though only OUT is written; returns the bytes sent,
        // a negative value on error or after the 200 ms timeout, or -1 when not initialised.
        if ((usbHidConnection != null) && (usbHidEndpointIn != null) && (usbHidEndpointOut != null)) {
            sent = usbHidConnection.bulkTransfer(usbHidEndpointOut, buffer, length, 200);
        }
        else {
            SmartLogUtils.showError("Hid init fiad",true);
            sent = -1;//未初始化
        }
        return sent;
    }

    //hid传输读数据, 参数为超时时间
    public static byte[] HidRead(int lenth){
        byte[] buffer = null;
        if ((usbHidConnection != null) && (usbHidEndpointIn != null) && (usbHidEndpointOut != null)) {
            // The returned array is always the IN endpoint's max packet size long, however many
            // bytes arrived; null means an error, a timeout or missing endpoints.
            byte[] receiveData = new byte[usbHidEndpointIn.getMaxPacketSize()];
            int available = usbHidConnection.bulkTransfer(usbHidEndpointIn, receiveData, receiveData.length, lenth);
            if (available < 0) {
                return buffer;
            }
            buffer = receiveData;
        }
        else {
            SmartLogUtils.showError("Hid init fiad",true);
            return buffer;
        }

        return buffer;
    }

    public void Destory() {
        if (usbHidConnection != null) {
            SmartLogUtils.showDebug("usbHidConnection  fd = " + usbHidConnection.getFileDescriptor(),true);
            usbHidConnection.close();
            usbHidConnection = null;
            usbHidEndpointIn = null;
            usbHidEndpointOut = null;
        }
    }
}
