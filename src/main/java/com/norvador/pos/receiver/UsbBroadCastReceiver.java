/*
 * Keeps the printer connection in step with USB plug events: a printer's detach drops the PrinterAPI
 * connection, and an attach opens a new USB one. Callers get the single shared receiver from
 * getInstance and then pass a Context to register, and later to unregister. Both methods use the
 * static instance, so getInstance must run first or they pass null. onReceive reads only the
 * action and the device extra, and it reaches the printer through the PrinterAPI singleton.
 */
package com.norvador.pos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.norvador.poslib.utils.EvtLog;
import com.rt.y1sdk.utils.ToastUtil;
import com.szsicod.print.escpos.PrinterAPI;
import com.szsicod.print.io.InterfaceAPI;
import com.szsicod.print.io.USBAPI;
import com.szsicod.print.io.UsbNativeAPI;
import com.szsicod.print.log.Logger;

public class UsbBroadCastReceiver extends BroadcastReceiver {
    private static UsbBroadCastReceiver usbBroadCastReceiver;
    private static Runnable runnable;

    /**
     * Creates the instance lazily with double-checked locking, so every caller after the first
     * gets the same receiver.
     */
    public static UsbBroadCastReceiver getInstance() {
        if (usbBroadCastReceiver == null) {
            synchronized (UsbBroadCastReceiver.class) {
                if (usbBroadCastReceiver == null) {
                    usbBroadCastReceiver = new UsbBroadCastReceiver();
                }
            }
        }
        return usbBroadCastReceiver;
    }

    /**
     * Listens for both attach and detach events on one filter, so a single registration covers the
     * whole plug cycle.
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);  //监听USB设备的卸载情况
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);  //监听USB设备的插入情况
        context.registerReceiver(usbBroadCastReceiver, intentFilter);   //注册监听器
    }

    public void unregister(Context context) {
        // Skips only when no instance was ever created; it does not track whether register was
        // called.
        if (usbBroadCastReceiver != null) {
            context.unregisterReceiver(usbBroadCastReceiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); //接收广播Action
        Logger.i("action", action);
        // The action is logged before this check, so even a broadcast with a null context leaves a
        // log line.
        if (context == null) {
            return;
        }
        if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            //获取到接收的对象
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // With no device extra, or a device with no printer interface (a scanner, a keyboard),
            // the detach is ignored and the connection is left as it is.
            if(usbDevice != null && isPrinter(usbDevice)) {
                InterfaceAPI api = PrinterAPI.getInstance().getIO();
                // Disconnects only when the current IO is one of the two USB kinds, so unplugging
                // a USB device leaves any other kind of printer link alone.
                if (api instanceof USBAPI || api instanceof UsbNativeAPI) {
                    PrinterAPI.getInstance().disconnect();
                    ToastUtil.show(context, "断开连接");
                }
            }
        } else if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            // When already connected, a new attach does nothing, so plugging in a second device
            // never replaces a live connection.
            if (PrinterAPI.getInstance().isConnect()) {
                return;
            }
            //建立连接事件
            runnable = new Runnable() {
                @Override
                public void run() {
                    USBAPI usbapi = new USBAPI(context);
                    // A return of 0 is logged as success and any other value as failure; the
                    // result is not retried or reported further.
                    int r = PrinterAPI.getInstance().connect(usbapi);
                    EvtLog.e(r == 0 ? "连接成功" : "连接失败");
                }
            };
            // The connect runs on a fresh thread so that onReceive, which Android runs on the main
            // thread, returns at once.
            new Thread(runnable).start();
        }
    }

    private static boolean isPrinter(UsbDevice usbDevice) {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }
}
