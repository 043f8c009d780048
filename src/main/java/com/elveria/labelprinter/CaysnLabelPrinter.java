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
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caysn USB label printer.
 *
 * Looks up a supported Caysn label printer on the USB bus and
 * sends label jobs and printer settings to it.
 */
public class CaysnLabelPrinter extends TScaleLabel implements IOCallBack {

    // Connection Types Constants.
    public static final int CONN_TYPE_USB = 0;
    // Printer Heat Density.
    public static final int HEAT_LEVEL_0 = 0;
    public static final int HEAT_LEVEL_1 = 1;
    public static final int HEAT_LEVEL_2 = 2;
    // USB Vendor IDs.
    public static final int CAYSN_LABEL_VENDOR_ID = 4070;
    // USB Product IDs, and the IDs of the T8 model.
    public static final int CAYSN_LABEL_PRODUCT_ID = 33054;
    public static final int CAYSN_LABEL_T8_PRODUCT_ID = 13624;
    public static final int CAYSN_LABEL_T8_VENDOR_ID = 19267;
    private boolean printerConnected;
    private int connType = CONN_TYPE_USB;
    private UsbManager usbManager;
    private Label printer;
    private USBPrinting usb;
    private ExecutorService es;
    private Context context;
    /**
     * Default print speed.
     */
    private static final int DEFAULT_PRINT_SPEED = 100;
    private int printSpeed;
    private static final int DEFAULT_TIMEOUT = 500;
    private static final int DEFAULT_RETRY = 100;
    private UsbDevice device = null;
    public static String version = "";
    public boolean threadstatus = false;

    public CaysnLabelPrinter(Context c){
        this(c,CONN_TYPE_USB);
    }

    /**
     * Creates label printer class.<br>
     * Sets up the USB connection objects and looks up the first
     * supported Caysn label printer on the USB bus.
     *
     * @param c This is the Android Context variable.
     * @param connType This is the connection type. Only USB is handled.
     */
    public CaysnLabelPrinter(Context c, int connType) {
        this.context = c;
        this.printSpeed = CaysnLabelPrinter.DEFAULT_PRINT_SPEED;
        TSLog.console(2, "CONTEXT: " + this.context);
        this.printerConnected = false;
        es = Executors.newScheduledThreadPool(30);
        this.printer = new Label();
        usb = new USBPrinting();
        printer.Set(this.usb);
        this.usb.SetCallBack(this);

        TSLog.console(2, "Context: " + c);
        this.usbManager = (UsbManager) c.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        TSLog.console(3, deviceList.toString());
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        int deviceSize = deviceList.size();
        if (deviceSize > 0) {
            while (deviceIterator.hasNext()) {
                UsbDevice elem = deviceIterator.next();
                TSLog.console(2, String.format("", elem.getVendorId(), elem.getProductId()));
                if (elem.getVendorId() == CAYSN_LABEL_VENDOR_ID && elem.getProductId() == CAYSN_LABEL_PRODUCT_ID) {
                    TSLog.console(3, "Caysn Label Printer USB Found.");
                    this.device = elem;
                    break;
                } else if (elem.getVendorId() == CAYSN_LABEL_T8_VENDOR_ID && elem.getProductId() == CAYSN_LABEL_T8_PRODUCT_ID) {
                    TSLog.console(3, "Caysn Label Printer USB Found.");
                    this.device = elem;
                    break;
                }
            }
        } else {
            TSLog.console(2, "No USB Device Found.");
        }
    }

    /**
     * Connection Manager.
     * <p>
     * Opens the USB connection to the found printer. When the app has
     * no permission for the device yet, permission is requested and
     * false is returned.
     *
     * @return boolean when printer is connected.
     */

    @Override
    public boolean usbConnect() {
        if (this.device == null) {
            TSLog.console(5, "No Caysn Label Printer Found.");
            return false;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        if(usbManager.hasPermission(device)) {
            TSLog.console(3, "USB Connecting...");
            this.printerConnected = usb.Open(usbManager, device, context);
            return printerConnected;
        } else {
            TSLog.console(3, "USB no permission");
            usbManager.requestPermission(device, pendingIntent);
        }
        return false;
    }

    /**
     * Calibrate Button Method.
     *
     * Sends the label calibration command to the printer.
     *
     * @return boolean when the command was written.
     */
    @Override
    public boolean calibrateLabel() {

        // declare a bool.
        boolean result = false;

        // check connected status.
        if (!isPrintable()) {
            return result;
        }
        byte[] b = new byte[]{};

        int cnt = printer.GetIO().Write(b, 0, 2);

        result = (cnt == 2);

        return result;
    }

    /**
     * Feeds the label strip to the next label.
     *
     * @return boolean when the feed succeeded.
     */
    @Override
    public boolean feedLabel() {
        if (!isPrintable()) {
            return false;
        }
        return printer.PageFeed();
    }

    @Override
    public boolean labelSelfCheck() {
        boolean result = false;
        if (!isPrintable()) {
            return result;
        }
        byte[] b = new byte[]{};

        int cnt = printer.GetIO().Write(b, 0, 2);

        result = (cnt == 2);
        return result;
    }

    @Override
    public String getPrintVersion() {

        this.threadstatus = true;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (!isPrintable()) {
            TSLog.console(5, "Printer not connected");
            return null;
        }

        byte[] b = new byte[]{};

        printer.GetIO().Write(b, 0, 20);

        forVersion();

        return version;
    }


    /**
     * Reads the version reply, asking again (at most DEFAULT_RETRY times)
     * until a packet ending in LF or CR arrives, and keeps four characters
     * from offset 32.
     */
    public void forVersion() {
        if(this.threadstatus) {
            byte[] buf = new byte[50 + 21];

            int retryCounter = CaysnLabelPrinter.DEFAULT_RETRY;
            while (retryCounter-- >= 0) {
                int bytes = printer.GetIO().Read(buf, 0, buf.length, 800);
                if (bytes > 50) {
                    if (buf[69] != 0X0A && buf[69] != 0X0D) {
                        printer.GetIO().Write(new byte[]{}, 0, 20);
                        continue;
                    }
                    if (buf[69] == 0X0A) {
                        byte m = buf[69];
                    }
                    String x = new String(buf);
                    version = x.substring(32);
                    version = version.substring(0, 4);
                    this.threadstatus = false;
                    return;
                }
                printer.GetIO().Write(new byte[]{}, 0, 20);
            }
        }
    }


// ***************************************************** Label Tasks

    /**
     * Label Printing Tasks.
     * <p>
     * Starts a new label page. Label print task steps:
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
    public boolean pageBegin(int width, int height, int sense, int orientation, int copies) {
        if (!isPrintable()) {
            return false;
        }
        return this.printer.PageBegin(width,height,sense,orientation,copies);
    }

    /**
     * Ends the current label page.
     *
     * @return boolean when the page was ended.
     */
    @Override
    public boolean pageEnd() {
        if (!isPrintable()) {
            return false;
        }
        return this.printer.PageEnd();
    }

    /**
     * Print Label.
     *
     * @return true when document is printed.
     * <pre>
     *   false otherwise
     * </pre>
     */
    @Override
    public boolean pagePrint(int cnt) {
        if (!isPrintable()) {
            return false;
        }

        return this.printer.PagePrint(cnt);
    }

// *************************************************************** Graphic Task

    /**
     * Add Bitmap image to label job at the top left corner.
     *
     * @param bMap Bitmap object.
     *
     * @return boolean when the image was added.
     */
    @Override
    public boolean addBitmapImage(Bitmap bMap) {
        if (!isPrintable()) {
            return false;
        }
        int bWidth = bMap.getWidth();
        int bHeght = bMap.getHeight();
        return this.printer.DrawBitmap(0,0,bWidth,bHeght,0,bMap,0);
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
        if (!isPrintable()) {
            return false;
        }
        int bWidth = bMap.getWidth();
        int bHeght = bMap.getHeight();
        return this.printer.DrawBitmap(x,y,bWidth,bHeght,0,bMap,0);
    }


    // ******************************************************************* Graphics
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
        if (!isPrintable()) {
            return false;
        }
        return this.printer.DrawBox(x0,y0,x1,y1,lineWeight,backColor);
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
        if (!isPrintable()) {
            return false;
        }
        return this.printer.DrawLine(x0,y0,x1,y1,lineWeight,backColor);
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

        if (!isPrintable()) {
            return false;
        }
        return this.printer.DrawPlainText(x,y,fontSizeX,fontSizeY,text);
    }


    /**
     * Add a Barcode to the label.
     *
     * @return boolean when the barcode was added.
     */
    @Override
    public boolean addBarcode(int x, int y, int type, int width, int height, int hri, byte[] content) {
        if (!isPrintable()) {
            return false;
        }
        return this.printer.DrawBarcode(x,y,type,width,height,hri,content);
    }


    /**
     * Add a QR code to the label.
     *
     * @return boolean when the QR code was added.
     */
    @Override
    public boolean addQRCode(int x, int y, int model, int width, int errlevel, int degree, byte[] content) {
        if (!isPrintable()) {
            return false;
        }
        return this.printer.DrawQRCode(x,y,model,width,errlevel,degree,content);
    }

    @Override
    public boolean enableLabel(boolean b) {
        boolean result = false;

        if (!isPrintable()) {
            return result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write character code.
            baos.write(0x1f);
            baos.write(0x28);
            baos.write(0x4c);
            baos.write(0x01);
            baos.write(0x00);
            if (b) {
                baos.write(0x31);
            }
            if (!b) {
                baos.write(0x00);
            }
            // close output stream.
            byte[] bar = baos.toByteArray();
            baos.close();
            int cnt = printer.GetIO().Write(bar, 0, bar.length);
            result = (cnt == bar.length);

        } catch (IOException ex) {
            TSLog.console(5, "Fail to create byte array.");
            result = false;
        }
        return result;
    }

    /**
     * Print Speed function.
     *
     * Sends the speed as two bytes, low byte first.
     *
     * @param printSpeedInput Print speed unit to be set
     *
     * @return boolean as true when print speed is added.
     */
    @Override
    public boolean setPrintSpeed(int printSpeedInput) {
        if (!isPrintable()) {
            return false;
        }
        TSLog.console(1, "Printer Speed Set to: " + printSpeedInput);
        boolean result = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write character code.
            baos.write(0x1f);
            baos.write(0x28);
            // command symbol
            baos.write(0x73);
            // data length.
            baos.write(0x02);
            baos.write(0x00);
            // Command data.
            baos.write(printSpeedInput & 0xff);
            baos.write((printSpeedInput >> 8) & 0xff);
            // close output stream.
            byte[] bar = baos.toByteArray();
            baos.close();
            int cnt = printer.GetIO().Write(bar, 0, bar.length);
            result = (cnt == bar.length);

        } catch (IOException ex) {
            TSLog.console(5, "Fail to create byte array.");
            result = false;
        }
        return result;
    }

    /**
     * Heat Level function.
     *
     * @param printHeatInput Print Heat Level to be set
     *
     * @return boolean as true when print heat is added.
     */
    @Override
    public boolean setPrintHeat(int printHeatInput) {
        if (!isPrintable()) {
            return false;
        }
        boolean result = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // write character code.
            TSLog.console(1, "Printer Speed Set to: " + printHeatInput);
            baos.write(0x1f);
            baos.write(0x28);
            // command symbol
            baos.write(0x73);
            // data length.
            baos.write(0x01);
            baos.write(0x00);
            // Command data.
            baos.write(printHeatInput);
            // close output stream.
            byte[] bar = baos.toByteArray();
            baos.close();
            int cnt = printer.GetIO().Write(bar, 0, bar.length);
            result = (cnt == bar.length);

        } catch (IOException ex) {
            TSLog.console(5, "Fail to create byte array.");
            result = false;
        }
        return result;
    }

    /**
     * Check paper status.
     * @return true when bit 5 of status 2 is clear.
     */
    @Override
    public boolean getHasPaperStatus() {
        if (!isPrintable()) {
            return false;
        }
        boolean result = true;

        // get paper status.
        byte status = getStatus(2);
        TSLog.console(3, Utility.printBitmask(status, 0));
        // check paper has been added or not.
        result = Utility.getBit(status, 5) == false;
        TSLog.console(3, "Has Paper: " + result);

        return result;
    }

    /**
     * Check paper peeled status.
     * @return true when bit 2 of status 4 is set.
     */
    @Override
    public boolean getPaperPeeledStatus() {
        if (!isPrintable()) {
            return false;
        }

        boolean result = true;

        // get paper status.
        byte status = getStatus(4);
        TSLog.console(3, Utility.printBitmask(status, 0));
        result = Utility.getBit(status, 2);
        TSLog.console(3, "Paper Peeled: " + result);

        return result;
    }

    /**
     * Get printer status. Sends DLE EOT with the requested status
     * and reads one byte back, retrying on failure.
     * @param sta Status number to request.
     * @return byte of information, or 0 when it could not be read.
     */
    private byte getStatus(int sta) {
        byte[] buf = new byte[1];
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
            this.usbConnect();
            return 0x00;
        }
        if (!this.printer.GetIO().IsOpened()) {
            return 0x00;
        }
        this.printer.GetIO().mMainLocker.lock();
        try {
            byte[] x = new byte[]{16, 4, (byte) sta};
            int sendcnt = x.length;

            // retry for XX amount of times on error.
            int retryCounter = CaysnLabelPrinter.DEFAULT_RETRY;
            while (retryCounter-- >= 0) {
                this.printer.GetIO().SkipAvailable();
                int cnt = this.printer.GetIO().Write(x, 0, sendcnt);
                if (cnt == sendcnt) {
                    int preadcnt = this.printer.GetIO().Read(buf, 0, 1, DEFAULT_TIMEOUT);
                    if (preadcnt == 1) {
                        return buf[0];
                    }
                }
            }
        } catch (Exception ex) {
            TSLog.console(5, ex.getMessage());
        } finally {
            this.printer.GetIO().mMainLocker.unlock();
        }
        TSLog.console(4, "Get Status Failed");
        return 0x00;
    }

    private boolean isPrintable() {
        if (!this.printerConnected) {
            TSLog.console(5, "Printer not connected");
            return this.usbConnect();
        }
        return true;
    }

    @Override
    public void OnOpen() {
        this.printerConnected=true;
        TSLog.console(3, "USB Connected");

    }

    @Override
    public void OnOpenFailed() {
        this.printerConnected=false;
        TSLog.console(3, "USB Failed");
    }

    @Override
    public void OnClose() {
        this.printerConnected=false;
        TSLog.console(3, "USB Closed");
    }
}
