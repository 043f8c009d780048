package com.elveria.labelprinter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.lvrenyang.io.Label;
import com.lvrenyang.io.USBPrinting;
import com.lvrenyang.io.base.IOCallBack;
import com.elveria.tslog.TSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caysn USB label printers.
 *
 * Sends the same label jobs and commands to every Caysn label
 * printer found on the USB bus.
 */
public class CaysnLabelPrinterList extends TScaleLabel implements IOCallBack {

    // Connection Types Constants.
    public static final int CONN_TYPE_USB = 0;
    // USB Vendor IDs.
    public static final int CAYSN_LABEL_VENDOR_ID = 4070;
    // USB Product IDs.
    public static final int CAYSN_LABEL_PRODUCT_ID = 33054;
    private boolean printerConnected;
    private int connType = CONN_TYPE_USB;
    private UsbManager usbManager;
    private Label printer;
    private USBPrinting usb;
    private ExecutorService es;
    private Context context;
    // 10 printers of the same type
    private final int MAX_PRINTERS = 10;
    ArrayList<Label> labels;
    ArrayList<UsbDevice> usbDevices;
    ArrayList<USBPrinting> usbPrintings;
    private UsbDevice device = null;
    private int printerCount = 0;

    public CaysnLabelPrinterList(Context c){
        this(c,CONN_TYPE_USB);
    }

    /**
     * Creates label printer list class.<br>
     * Sets up one label and USB connection object per printer slot and
     * collects every Caysn label printer found on the USB bus.
     *
     * @param c This is the Android Context variable.
     * @param connType This is the connection type. Only USB is handled.
     */
    public CaysnLabelPrinterList(Context c, int connType) {
        this.context = c;
        TSLog.console(2, "CONTEXT: " + this.context);
        this.printerConnected = false;
        es = Executors.newScheduledThreadPool(30);
        this.labels = new ArrayList(MAX_PRINTERS);
        this.usbDevices = new ArrayList(MAX_PRINTERS);
        this.usbPrintings = new ArrayList(MAX_PRINTERS);

        // create one Label and USBPrinting pair per printer slot.
        for (int i=0;i<MAX_PRINTERS;i++) {
            this.labels.add(i,new com.lvrenyang.io.Label());
            this.usbPrintings.add(i, new USBPrinting());
            this.labels.get(i).Set(this.usbPrintings.get(i));
            this.usbPrintings.get(i).SetCallBack(this);
        }


        TSLog.console(2, "Context: " + c);
        this.usbManager = (UsbManager) c.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        TSLog.console(3, deviceList.toString());
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        printerCount = 0;
        int deviceSize = deviceList.size();
        if (deviceSize > 0) {
            while (deviceIterator.hasNext()) {
                UsbDevice elem = deviceIterator.next();
                TSLog.console(2, String.format("", elem.getVendorId(), elem.getProductId()));
                if (elem.getVendorId() == CAYSN_LABEL_VENDOR_ID && elem.getProductId() == CAYSN_LABEL_PRODUCT_ID) {
                    TSLog.console(3, "Caysn Label Printer USB Found.");
                    this.usbDevices.add(0,elem);
                    printerCount++;
                }
            }
        } else {
            TSLog.console(2, "No USB Device Found.");
        }
        TSLog.console(3, "USB Devices: " + printerCount );
    }

    /**
     * Opens the USB connection to every found printer, requesting
     * permission for the ones the app may not use yet.
     */
    public void usbConnectAll() {
        if (printerCount <= 0) {
            TSLog.console(5, "No Caysn Label Printer Found.");
            return;
        }
        for (int i=0;i < this.printerCount;i++) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            if(!usbManager.hasPermission(this.usbDevices.get(i))) {
                TSLog.console(3, "USB no permission");
                usbManager.requestPermission(this.usbDevices.get(i), pendingIntent);
            } else {
                TSLog.console(3, "USB Connecting...");
                this.printerConnected = this.usbPrintings.get(i).Open(usbManager, this.usbDevices.get(i), context);
            }
        }
    }

    /**
     * Connection Manager.
     * <p>
     * Opens the USB connection to every found printer, requesting
     * permission for the ones the app may not use yet.
     *
     * @return false when no printer was found, true otherwise.
     */

    @Override
    public boolean usbConnect() {
        if (printerCount <= 0) {
            TSLog.console(5, "No Caysn Label Printer Found.");
            return false;
        }
        for (int i=0;i < this.printerCount;i++) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            if(usbManager.hasPermission(this.usbDevices.get(i))) {
                TSLog.console(3, "USB Connecting...");
                this.printerConnected = this.usbPrintings.get(i).Open(usbManager, this.usbDevices.get(i), context);
            } else {
                TSLog.console(3, "USB no permission");
                usbManager.requestPermission(this.usbDevices.get(i), pendingIntent);
            }
        }
        return true;
    }


    @Override
    public boolean calibrateLabel() {
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
        }

        try {

            byte[] b = new byte[]{0x1f, 0x63};
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).GetIO().Write(b, 0, b.length);
            }


        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean feedLabel() {
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
        }
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).PageFeed();
            }


        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean labelSelfCheck() {
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
        }
        try {
            byte[] b = new byte[]{0x12, 0x54};
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).GetIO().Write(b, 0, b.length);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

// *****************************************************
// *********** Label Tasks
    /**
     * Label Printing Tasks.
     * <p>
     * Starts a new label page on every printer. Label print task steps:
     * <ol>
     * <li>Begin the page with pageBegin.
     * <li>Add text, images, boxes, lines, barcodes or QR codes.
     * <li>End the page with pageEnd.
     * <li>Print the page with pagePrint.
     * </ol>
     *
     * @return boolean when the page was started.
     */
    @Override
    public boolean pageBegin(int s, int i, int sense, int orientation, int n) {
        try {
            for (int x=0;x < this.printerCount;x++) {
                this.labels.get(x).PageBegin(s, i, sense, orientation, n);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Ends the current label page on every printer.
     *
     * @return boolean when the page was ended.
     */
    @Override
    public boolean pageEnd() {
        try {
            for (int x=0;x < this.printerCount;x++) {
                this.labels.get(x).PageEnd();
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Print Label on every printer.
     *
     * @return true when document is printed.
     * <pre>
     *   false otherwise
     * </pre>
     */
    @Override
    public boolean pagePrint(int cnt) {
        try {
            for (int x=0;x < this.printerCount;x++) {
                this.labels.get(x).PagePrint(cnt);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

// *************************************************************
// ************************ Grphic Task
    /**
     * Add Bitmap image to label job at the top left corner.
     *
     * @param bMap Bitmap object.
     *
     * @return boolean when the image was added.
     */
    @Override
    public boolean addBitmapImage(Bitmap bMap) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawBitmap(0, 0, bMap.getWidth(), bMap.getHeight(), 0, bMap, 0);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Add Bitmap image to label job at specified coordinates.
     *
     * @param bMap Bitmap object.
     * @param x X Position coordinate
     * @param y Y Position coordinate
     *
     * @return boolean when the image was added.
     */
    @Override
    public boolean addBitmapImage(Bitmap bMap, int x, int y) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawBitmap(x, y, bMap.getWidth(), bMap.getHeight(), 0, bMap, 0);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Add Square or Rectangle on a label.
     *
     * @param x0 start X value
     * @param y0 start Y value
     * @param x1 end X Value
     * @param y1 end Y Value
     * @param lineWeight Border thickness.
     * @param backColor Color value.
     *
     * @return boolean when the box was added.
     */
    @Override
    public boolean addBox(int x0, int y0, int x1, int y1, int lineWeight, int backColor) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawBox(x0, y0, x1, y1, lineWeight, backColor);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Add Line in the label.
     *
     * @param x0 start X value
     * @param y0 start Y value
     * @param x1 end X Value
     * @param y1 end Y Value
     * @param lineWeight Line thickness.
     * @param backColor Color value.
     *
     * @return boolean when the line was added.
     */
    @Override
    public boolean addLine(int x0, int y0, int x1, int y1, int lineWeight, int backColor) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawLine(x0, y0, x1, y1, lineWeight, backColor);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Add plain text to the label.
     *
     * @param x X Position coordinate of origin
     * @param y Y Position coordinate of origin
     * @param fontSizeX Horizontal font size
     * @param fontSizeY Vertical font size
     * @param text String to be added.
     */
    @Override
    public boolean addText(int x, int y, int fontSizeX, int fontSizeY, String text) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawPlainText(x, y, fontSizeX, fontSizeY, text);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Add a Barcode to the label.
     *
     * @return boolean when the barcode was added.
     */
    @Override
    public boolean addBarcode(int x, int y, int type, int width, int height, int hri, byte[] content) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawBarcode(x, y, type, width, height, hri, content);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Add a QR code to the label.
     *
     * @return boolean when the QR code was added.
     */
    @Override
    public boolean addQRCode(int x, int y, int model, int width, int errlevel, int degree, byte[] content) {
        try {
            for (int i=0;i < this.printerCount;i++) {
                this.labels.get(i).DrawQRCode(x, y, model, width, errlevel, degree, content);
            }
        } catch (Exception e) {
            TSLog.console(5, e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean enableLabel(boolean b) {
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
        }
        boolean result = false;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write character code.
            baos.write(0x1f);
            baos.write(0x28);
            baos.write(0x4c);
            baos.write(0x01);
            baos.write(0x00);
            if (b) baos.write(0x31);
            if (!b) baos.write(0x00);
            // close output stream.
            byte[] bar = baos.toByteArray();
            baos.close();
            for (int i=0;i<this.printerCount;i++) {
                this.labels.get(i).GetIO().Write(bar, 0, bar.length);
            }
            result = true;
        } catch (IOException ex) {
            TSLog.console(5, "Fail to create byte array.");
            result = false;
        }

        return result;
    }

    public void disconnect() {
        for (USBPrinting usbp : this.usbPrintings) {
            usbp.Close();
        }
    }

    @Override
    public void OnOpen() {
        TSLog.console(3, "USB Connected");

    }

    @Override
    public void OnOpenFailed() {
        TSLog.console(3, "USB Failed");
    }

    @Override
    public void OnClose() {
        TSLog.console(3, "USB Closed");
    }
}
