/*
 * Drives a USB label printer through the HPRTPrinterHelper TSPL calls. connect scans the attached
 * USB devices for one vendor and product id and opens a port on the match, showing a toast with
 * the result. Each print method builds one label in the printer buffer per copy, using text rows
 * and a Code 128 barcode placed at fixed coordinates, then prints it. release closes the port.
 * Bitmap printing is not handled by this driver.
 */
package com.norvador.pos.machine.barcode_print;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.Toast;

import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.StringUtil;

import java.util.HashMap;
import java.util.Iterator;

import tspl.HPRTPrinterHelper;

/**
 * @Description: HY 条码打印机管理
 */
public class HYBarcodePrint implements BarcodeInterface {
    @Override
    public void initPrint(Context context) {
        // Opening the USB port is all the preparation this driver needs.
        connect(context);
    }

    @Override
    public void release() {
        try {
            // Exceptions are logged and swallowed, so release never throws to the caller.
            NorneZo.HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPrintable() {
        // Returns true whether or not a port is open.
        return true;
    }

    /**
     * A USB device is opened only when both its product id and its vendor id match these
     * constants.
     */
    private static final int VENDORID = 8401;
    private static final int PRODUCTID = 28680;
    /**
     * After the scan, this field holds the last device visited, whether or not it matched.
     */
    private UsbDevice device = null;

    @Override
    public void connect(Context context) {
        // The scan is skipped when a port is already open, so calling connect again does not
        // reopen the printer.
        if (!HPRTPrinterHelper.IsOpened()) {

            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();


            while (iterator.hasNext()) {
                device = iterator.next();
                // Every device that matches both ids gets a PortOpen call. A result of 0 shows the
                // success toast and any other value shows the failure toast; exceptions are only
                // logged.
                if ((device.getProductId() == PRODUCTID) && (device.getVendorId() == VENDORID)) {
                    try {
                        int result = HPRTPrinterHelper.PortOpen(context, device);
                        if (result == 0) {
                            CustomToast.makeText(context, "连接成功", Toast.LENGTH_LONG).show();
                        } else {
                            CustomToast.makeText(context, "条码打印机连接失败", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }


    @Override
    public void printBarcode(int num, BarcodeModel model) {
        // Each pass builds and prints one label, so a num of 0 or less prints nothing.
        for (int i = 0; i < num; i++) {
            try {
                int result = HPRTPrinterHelper.printAreaSize("150", "40");
                // A result of -1 stops the whole loop, including the copies still to come. An
                // exception inside the try only skips the current copy.
                if (result == -1) {
                    return;
                }
                // Clearing the buffer first stops text left over from the previous copy from
                // printing on this label.
                HPRTPrinterHelper.CLS();
                HPRTPrinterHelper.printText("0", "40", "4", "0", 1, StringUtil.getPrintBarcodeString(36, model.getName()));
                // Each of the three cells gets 12, one third of the 36 used for full-width rows.
                // This keeps each unit label above its value on the next row.
                HPRTPrinterHelper.printText("0", "80", "4", "0", 1, StringUtil.getPrintBarcodeString(12, model.getPriceUnit()) + StringUtil.getPrintBarcodeString(12, model.getNumUnit()) + StringUtil.getPrintBarcodeString(12, model.getTotalMoneyUnit()));
                HPRTPrinterHelper.printText("0", "120", "4", "0", 1, StringUtil.getPrintBarcodeString(12, model.getPrice()) + StringUtil.getPrintBarcodeString(12, model.getNum()) + StringUtil.getPrintBarcodeString(12, model.getTotalMoney()));
                HPRTPrinterHelper.printBarcode("80", "160", "128", "80", "1", "0", "2", "2", model.getBarcode());
                HPRTPrinterHelper.printText("0", "280", "4", "0", 1, StringUtil.getPrintBarcodeString(36, model.getDate()));
                // Nothing reaches the paper until Print sends the buffered label.
                HPRTPrinterHelper.Print("1", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void printBigBarcode(int num, BarcodeModel model) {

        // Follows the same steps as printBarcode, with rows 20 dots higher; the phone and address
        // rows replace the date row.
        for (int i = 0; i < num; i++) {
            try {
                int result = HPRTPrinterHelper.printAreaSize("150", "40");
                if (result == -1) {
                    return;
                }
                HPRTPrinterHelper.CLS();
                HPRTPrinterHelper.printText("0", "20", "4", "0", 1, StringUtil.getPrintBarcodeString(36, model.getName()));
                HPRTPrinterHelper.printText("0", "60", "4", "0", 1, StringUtil.getPrintBarcodeString(12, model.getPriceUnit()) +
                        StringUtil.getPrintBarcodeString(12, model.getNumUnit()) +
                        StringUtil.getPrintBarcodeString(12, model.getTotalMoneyUnit()));
                HPRTPrinterHelper.printText("0", "100", "4", "0", 1, StringUtil.getPrintBarcodeString(12, model.getPrice()) +
                        StringUtil.getPrintBarcodeString(12, model.getNum()) +
                        StringUtil.getPrintBarcodeString(12, model.getTotalMoney()));

                HPRTPrinterHelper.printBarcode("80", "140", "128", "80", "1", "0", "2", "2", model.getBarcode());

                // Phone and address are printed as given, without being passed through
                // getPrintBarcodeString.
                HPRTPrinterHelper.printText("0", "250", "4", "0", 1, model.getPhone());
                HPRTPrinterHelper.printText("0", "280", "4", "0", 1, model.getAddress());
                HPRTPrinterHelper.Print("1", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void printBitmap(int num, Bitmap bitmap) {

    }


}
