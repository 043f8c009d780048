/*
 * Finds label printers on USB that match one vendor/product ID pair and drives them through a
 * fixed pool of USBPrinting channels from the lvrenyang IO library. The constructor scans the
 * system device list once and fills usbDevices. usbConnect or usbConnectAll must then run, so that
 * the device at index i is opened on the USBPrinting at the same index, after any permission
 * prompt. feedLabel and disconnect loop over the first printerCount channels, so they act on every
 * found printer at once. Of the label operations, only feeding sends anything here; the rest
 * report false.
 */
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives open, failure and close notifications from every USBPrinting it creates, because each
 * one is given this object as its callback.
 */
class Gen1LabelPrinter extends TScaleLabel implements IOCallBack
{
    
    /**@brief Label Printer Vendor ID Signature*/
    public static final int Gen1_LABEL_VENDOR_ID     = 0x15A2;
    /**@brief Label Printer Product ID Signature*/
    public static final int Gen1_LABEL_PRODUCT_ID    = 0x200;
    
    public static final int CONN_TYPE_USB = 0;
    
    
    private Context context;
    private Label printer;
    private USBPrinting usb;
    private UsbManager usbManager;
    private int connType = 0;
    
    
    private UsbDevice device = null;
    private ExecutorService es;
    ArrayList<UsbDevice> usbDevices;
    ArrayList<USBPrinting> usbPrintings;
    /**
     * Number of USBPrinting channels created up front; found devices are paired with these
     * channels by index.
     */
    private final int MAX_PRINTERS = 10;
    /**
     * Count of matching devices found by the constructor; it bounds every loop over usbDevices and
     * usbPrintings.
     */
    private int printerCount = 0;
    /**
     * Holds the result of the most recent Open call, so with several printers it reflects only the
     * last one opened.
     */
    private boolean printerConnected;

    /**
     * Uses the USB connection type.
     */
    public Gen1LabelPrinter(Context context) {
        this(context,CONN_TYPE_USB);
    }
    
    public Gen1LabelPrinter(Context c, int connType) {
        super();
        context = c;
        TSLog.console(2, "CONTEXT: "+context);
        printerConnected = false;
        es = Executors.newScheduledThreadPool(30);
        usbDevices = new ArrayList<UsbDevice>(MAX_PRINTERS);
        usbPrintings = new ArrayList<USBPrinting>(MAX_PRINTERS);
        // Channels are created before the scan so that every index a found device can take already
        // has a USBPrinting wired to this callback.
        for(int i=0; i<MAX_PRINTERS; i++) {
            usbPrintings.add(i, new USBPrinting());
            usbPrintings.get(i).SetCallBack(this);
        }
        
        TSLog.console(2, "Context: "+context);
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        String strLog = deviceList.toString();
        TSLog.console(3, strLog);
        
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        
        printerCount = 0;
        if(deviceList.size()>0){
            while(deviceIterator.hasNext()){
                UsbDevice lpdev = deviceIterator.next();
                TSLog.console(2, String.format(" VID:%04X PID:%04X", lpdev.getVendorId(), lpdev.getProductId()));
                
                // Only an exact match on both IDs counts; every other USB device is logged and
                // skipped.
                if(lpdev.getVendorId() == Gen1_LABEL_VENDOR_ID && lpdev.getProductId() == Gen1_LABEL_PRODUCT_ID){
                    TSLog.console(3, "Gen1 Label Printer USB Found.");
                    // Inserting at index 0 puts the last match first: matches A then B give [B,
                    // A], paired with channels 0 and 1.
                    usbDevices.add(0,lpdev);
                    printerCount++;
                }
            }
        }else{
            TSLog.console(2, "No USB Device Found.");
        }
        TSLog.console(3, "USB Devices: "+printerCount);
    }
    
    
    /**
     * Runs the same loop as usbConnect but reports nothing, and does nothing when no printer was
     * found.
     */
    public void usbConnectAll(){
        if(printerCount<=0){
            TSLog.console(5, "No Gen1 Label Printer Found.");
            return;
        }
        for(int i=0; i<printerCount; i++){
            // The intent's action is the app's package name, so a receiver registered for that
            // action gets the user's permission answer.
            Intent intent = new Intent(context.getApplicationInfo().packageName);
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    
            // A device without permission is not opened on this pass; it is only opened by a later
            // call, after the user grants access.
            if(usbManager.hasPermission(usbDevices.get(i)) == false)
            {
                TSLog.console(3, "USB no permission");
                usbManager.requestPermission(usbDevices.get(i), pendingIntent);
            }
            else
            {
                TSLog.console(3, "USB Connecting...");
                printerConnected = usbPrintings.get(i).Open(usbManager, usbDevices.get(i), context);
            }
        }
        
    }
    
    /**
     * Returns false only when no printer was found. Otherwise it returns true even if a permission
     * request was made or Open failed, so the result says nothing about whether any printer
     * opened.
     */
    @Override
    public boolean usbConnect(){
        if(printerCount<=0){
            TSLog.console(5, "No Gen1 Label Printer Found.");
            return false;
        }
        for(int i=0; i<printerCount; i++){
            Intent intent = new Intent(context.getApplicationInfo().packageName);
            intent.setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    
            if(usbManager.hasPermission(usbDevices.get(i)) == false)
            {
                TSLog.console(3, "USB no permission");
                usbManager.requestPermission(usbDevices.get(i), pendingIntent);
            }
            else
            {
                TSLog.console(3, "USB Connecting...");
                printerConnected = usbPrintings.get(i).Open(usbManager, usbDevices.get(i), context);
            }
        }
        
        return true;
    }
    
    @Override
    public boolean feedLabel(){
        TSLog.console(2,"Gen1 Feed");
        
        try{
            // The command frame is 56 bytes: one leading byte, 54 zero bytes and one trailing
            // byte.
            ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();  // data buffer
    
            mBuffer.write(0x55);
    
            for(int i=0;i<54;i++) {
                mBuffer.write(0x00);
            }
    
            mBuffer.write(0x77);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // whole frame.
            mBuffer.close();
    
            byte[] cmdArray = mBuffer.toByteArray();
    
            // The same frame goes to every found printer. Write's return value is not checked, so
            // true means only that no exception was thrown.
            for(int i=0; i<printerCount; i++) {
                usbPrintings.get(i).Write(cmdArray,0,cmdArray.length);
            }
            return true;
        }catch(Exception e){
            TSLog.console(5, e.getMessage());
            return false;
        }
    }
    
    /**
     * Closes the first printerCount channels whether or not they were opened.
     */
    public void disconnect() {
        for(int i=0; i<printerCount; i++) {
            usbPrintings.get(i).Close();
        }
    }

    /**
     * Only logs; printerConnected is set from Open's return value instead.
     */
    @Override
    public void OnOpen()
    {
        TSLog.console(3, "USB Connected");
    }

    @Override
    public void OnOpenFailed()
    {
        TSLog.console(3, "USB Failed");
    }

    @Override
    public void OnClose()
    {
        TSLog.console(3, "USB Closed");
    }
    
    
    
    //Unsupported Methods
    @Override
    public boolean addBarcode(int x, int y, int symbology, int height, int width, int wRatio, byte[] data) {
        // Arguments arrive in the positions declared by TScaleLabel.addBarcode; the parameter
        // names here differ but have no effect. Like the other overrides below, it builds and
        // sends nothing.
        return false;
    }
    
    @Override
    public boolean addBitmapImage(Bitmap bitmap) {
        return false;
    }
    
    @Override
    public boolean addBitmapImage(Bitmap bitmap, int x, int y) {
        return false;
    }
    
    @Override
    public boolean addBox(int x, int y, int width, int height, int thickness, int radius) {
        return false;
    }
    
    @Override
    public boolean addLine(int x, int y, int width, int height, int orientation, int lineThickness) {
        return false;
    }
    
    @Override
    public boolean addQRCode(int x, int y, int ecLevel, int cellWidth, int mode, int rotation, byte[] data) {
        return false;
    }
    
    @Override
    public boolean addText(int x, int y, int font, int rotate, String data) {
        return false;
    }
    
    @Override
    public boolean calibrateLabel() {
        return false;
    }
    
    @Override
    public boolean enableLabel(boolean paperInhbition) {
        return false;
    }
    
    @Override
    public boolean labelSelfCheck() {
        return false;
    }
    
    
    @Override
    public boolean pageBegin(int pageLength, int gapLength, int offset, int darkness, int speed) {
        return false;
    }
    
    @Override
    public boolean pageEnd() {
        return false;
    }

    @Override
    public boolean pagePrint(int quantity) {
        return false;
    }
    
    
    
}
