/*
 * Finds a USB printer-class interface through UsbManager, claims it, and sends raster print jobs
 * and status queries over its bulk endpoints. The singleton tries to connect once at construction.
 * sendCommand writes in chunks; when there is no connection or a transfer fails, it retries
 * connectUsbPrinter up to 20 times and then resends. printbmp gets the printer's status through
 * readstatus, which parses a STATUS reply into a code from 0 to 7, and prints only when that code
 * is 0. Both methods lock the instance, and because the lock is reentrant, printbmp can call
 * sendCommand while holding it.
 */
package ValneVex.Printer;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

public class UsbAdmin {
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private static final String TAG = "USBAdmin";

    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Null whenever no claimed interface is open; sendCommand uses this to decide whether to
     * reconnect.
     */
    private UsbDeviceConnection myDeviceConnection;
    private UsbEndpoint epBulkOut;
    /**
     * Stays null for an interface with a single endpoint, and readstatus then skips the reply.
     */
    private UsbEndpoint epBulkIn;
    private static UsbAdmin instance;

    /**
     * Only the first call's context is used to build the manager and the permission intent.
     */
    public static synchronized UsbAdmin getInstance(Context context) {
        if (instance == null)
            instance = new UsbAdmin(context);
        return instance;
    }

    private UsbAdmin(Context context) {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The broadcast is limited to this app's package; FLAG_MUTABLE lets the system add extras
        // to the intent it delivers.
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        // A failed first attempt is not an error here, because sendCommand reconnects later.
        connectUsbPrinter();
    }

    private boolean connectUsbPrinter(){

        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            int numif = device.getInterfaceCount();
            for (int j = 0; j < numif; j++) {
                UsbInterface usbif = device.getInterface(j);
                // The first printer-class interface found decides the outcome; no further devices
                // are tried after it.
                if (usbif.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    if (!mUsbManager.hasPermission(device)) {
                        // Permission is granted asynchronously, so this returns false at once; a
                        // later attempt succeeds once permission has been given.
                        mUsbManager.requestPermission(device, mPermissionIntent);
                        Log.i(TAG, "requestPermission！ ");
                        return false;
                    } else {

                        // Endpoints are taken by index, 0 for output and 1 for input, without
                        // checking their direction.
                        epBulkOut = usbif.getEndpoint(0);
                        if (usbif.getEndpointCount() > 1) {
                            epBulkIn = usbif.getEndpoint(1);
                        }

                        UsbDeviceConnection myDeviceConnection = mUsbManager.openDevice(device);
                        if (myDeviceConnection != null) {
                            // Passing true detaches any kernel driver bound to the interface
                            // before claiming it.
                            if (myDeviceConnection.claimInterface(usbif, true)) {
                                Log.i(TAG, "");
                                // The field is set only on success, and failures leave it null so
                                // later sends try again.
                                this.myDeviceConnection = myDeviceConnection;
                                return true;
                            } else {
                                Log.i(TAG, "");
                                this.myDeviceConnection = null;
                                return false;
                            }
                        } else {
                            Log.i(TAG, "");
                            this.myDeviceConnection = null;
                            return false;
                        }
                    }
                } else {
                    continue;
                }
            }
        }
        return false;
    }

    private int readstatus(){

        byte[] pData = {};
        int labelstatus = -1;  // -1: status could not be read
        // Returns -1 when the query cannot be sent or the reply lacks STATUS.
        if(sendCommand(pData)){
            if(epBulkIn == null){
                return 0;  // only an OUT endpoint: the printer cannot answer, so print without its status
            }
            int epMxPs = epBulkIn.getMaxPacketSize();
            byte[] buffer = new byte[epMxPs];

            // Reads a single packet with a 100 ms timeout.
            int len = myDeviceConnection.bulkTransfer(epBulkIn,buffer,epMxPs,100);
            Log.d(TAG, "readstatus: len "+len);
            String buff = new String(buffer);
            if(buff.contains("STATUS"))
            {
                // Only the last received byte is tested, with bits 0x1, 0x10, 0x2, 0x4, 0x8 and
                // 0x80 checked in turn; 0x05 yields 1 because 0x1 is tested first.
                if((buffer[len-1] & (0x1))!=0)   //缺纸
                {
                    labelstatus = 1;
                }
                else if((buffer[len-1] & (0x10))!=0) //脱机
                {
                    labelstatus = 2;
                }
                else if((buffer[len-1] & (0x2))!=0) //盖子打开
                {
                    labelstatus = 3;
                }
                else if((buffer[len-1] & (0x4))!=0) //机器过热
                {
                    labelstatus = 4;
                }
                else if((buffer[len-1] & (0x8))!=0) //打印头悬空
                {
                    labelstatus = 5;
                }
                else if((buffer[len-1] & (0x80))!=0) //切刀故障
                {
                    labelstatus = 6;
                }
                else if(buffer[len-1] == 0) //打印正常
                {
                    labelstatus = 0;
                }
                else   //其他问题
                {
                    labelstatus = 7;
                }
                return labelstatus;
            }
        }
        return labelstatus;
    }

    public static byte[] ImageToESC(Bitmap bm) {
        byte[] data = {};
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Same packing as the serial path: 8 pixels per byte per row, with bytes 4 to 7
            // holding the row width in bytes and the height, low byte first.
            int dotsPerLine = (width + 7) / 8;
            byte[] source = new byte[dotsPerLine * height + 8];
            System.arraycopy(data, 0, source, 0, 8);
            source[4] = (byte) (dotsPerLine % 256);
            source[5] = (byte) (dotsPerLine / 256);
            source[6] = (byte) (height % 256);
            source[7] = (byte) (height / 256);

            int[] pixels = new int[width * height];
            bm.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    int pos = i * width + j;
                    byte temp = RGB2Gray(pixels[pos]);
                    source[i * dotsPerLine + j / 8 + 8] |= ((temp == 1) ? 1 << (7 - j % 8)
                            : 0);
                }
            }
            return source;

        } catch (Exception e) {

            return null;
        }

    }
    public int printbmp(Bitmap mBitmap) {
        synchronized (this) {

            // A second read replaces the first whenever the first was not -1. For example, 3 then
            // 0 prints, while a first -1 is returned as is, since it is not 0.
            int labelstatus = readstatus();
            if(labelstatus != -1) {
                labelstatus = readstatus();
            }

            if(labelstatus!=0)
            {
                return labelstatus;
            }
            byte[] printdata = ImageToESC(mBitmap);

            byte[] pData = {};
            // Appends 9 zero bytes after the image data, which are then overwritten from pData.
            byte[] sendData = Arrays.copyOf(printdata, printdata.length + 9);
            System.arraycopy(pData, 0, sendData, sendData.length - 9, 9);

            // Returns 0 when the whole buffer was transferred and -1 otherwise; a nonzero status
            // was already returned above.
            if (sendCommand(sendData)) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    public boolean sendCommand(byte[] cmdbuffer){
        synchronized (this) {
        if(myDeviceConnection != null){
            // index advances by the byte count each transfer accepts, so a partial write resumes
            // where it stopped: sending 1000 bytes with 512 accepted leaves 488 for the next pass.
            for (int index = 0; index < cmdbuffer.length;) {
                int bl = cmdbuffer.length-index;
                byte[] buffer = new byte[bl];
                System.arraycopy(cmdbuffer,index,buffer,0,buffer.length);

                int result = -1;
                try {
                    // A timeout of 0 waits without limit; an exception leaves result at -1 and is
                    // handled like a failed transfer.
                    result = myDeviceConnection.bulkTransfer(epBulkOut,buffer,bl,0);
                } catch (Exception e) {
                }
                Log.e(TAG, " bulkTransfer: "+ result +"len: "+index);
                // closeUsbPrinter nulls the connection, which leads into the reconnect loop below.
                if(result == -1){
                    // drop the broken connection so the reconnect below is tried
                    closeUsbPrinter();
                    break;
                }
                index += result;

                if(index >= cmdbuffer.length){
                    return true;
                }
            }
        }
        if(myDeviceConnection == null){
            // Makes up to 20 attempts 100 ms apart, about 2 seconds in all, before false is
            // returned.
            for(int i=0 ; i<20 ; i++){
                if(connectUsbPrinter() == true){
                    // The whole buffer is resent from the start, not from where the failed
                    // transfer stopped.
                    return sendCommand(cmdbuffer);
                }else{
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        // Also reached for an empty buffer with an open connection, which never enters the loop.
        return false;
        }
    }

    public boolean sendCommand(String cmd) {
        // A newline is appended before the text is encoded and sent.
        cmd += "\n";
        try {
            return sendCommand(cmd.getBytes(""));
        } catch (UnsupportedEncodingException e) {
        }
        return false;
    }


    /**
     * Only the connection is cleared; the endpoint fields keep their old values until a later
     * connect attempt reassigns them.
     */
    private void closeUsbPrinter(){
        if(myDeviceConnection != null){
            myDeviceConnection.close();
            myDeviceConnection = null;
        }
    }

    /**
     * @brief 二值化 转黑白图片
     */
    private static byte RGB2Gray(int pixel) {
        int red = (pixel & 0x00FF0000) >> 16;
        int green = (pixel & 0x0000FF00) >> 8;
        int blue = (pixel & 0x000000FF);
        int gray = (int) ((float) red * 0.299 + (float) green * 0.587 + (float) blue * 0.114);
        // Gray below 200 maps to 1, a printed dot: a mid gray of 128 gives 1, and a light gray of
        // 220 gives 0.
        return (gray < 200) ? (byte) (1) : (byte) (0);
    }

}
