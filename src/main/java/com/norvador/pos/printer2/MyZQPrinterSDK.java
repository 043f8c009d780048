/*
 * Wraps ZQPrinterSDK so nearly every public Prn_ call forwards to a private helper. Each helper
 * checks for a connected port, builds a command byte array with com.zqprintersdk.common.a_2, and
 * writes it through SDK_SendData. connectPort picks a port object from the name string and stores
 * it in the shared port field, so Prn_Connect must come before the send helpers, which otherwise
 * return -1. SDK_SendData is the main write path: between Prn_BeginTransaction and
 * Prn_EndTransaction it collects bytes in transactionBuffer, and endTransaction flushes them in
 * one write. Codes are usually 0 for success, -1 for no port, -2 for a short write and -5 for a
 * rejected parameter.
 */
package com.norvador.pos.printer2;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Log;

import com.zqprintersdk.ZQPrinterSDK;
import com.zqprintersdk.c;
import com.zqprintersdk.common.b;
import com.zqprintersdk.port.a_2;
import com.zqprintersdk.port.f;
import com.zqprintersdk.port.g;
import com.zqprintersdk.port.h;
import com.zqprintersdk.port.i;
import com.zqprintersdk.port.j;
import com.zqprintersdk.port.l;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

public class MyZQPrinterSDK extends ZQPrinterSDK {
    /**
     * Set only by connectPort and null until then; helpers that check it return -1 (readMsrTrack
     * returns null) while it is null.
     */
    private i port = null;
    /**
     * Only the boolean constructor sets this; queryPortList passes it to the listing port's
     * a(boolean).
     */
    private boolean listAll = false;
    /**
     * When true, SDK_SendData stores bytes in transactionBuffer instead of writing them and
     * reports them as fully sent.
     */
    private boolean inTransaction = false;
    /**
     * Null means nothing is buffered, which endTransaction treats as an error.
     */
    private byte[] transactionBuffer = null;
    /**
     * Read only by the second connect branch, to decide whether the f port is replaced by an a_2
     * port.
     */
    private boolean bleEnabled = false;
    private Context context = null;
    /**
     * Registered for USB attach broadcasts in the no-argument constructor and unregistered in
     * finalize, both only when a context was found.
     */
    private c usbReceiver = new c(this);

    /**
     * Resolves the application context by reflection, runs a type-2 port query whose result is
     * discarded, then registers the USB receiver; without a context the query and the registration
     * are skipped.
     */
    public MyZQPrinterSDK() {
        initContext();
        initPortList();
        if (this.context != null) {
            IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED");
            this.context.registerReceiver(this.usbReceiver, filter);
            Log.v("ZQPrinterSDK", "register");
        }

    }

    /**
     * Sets listAll only; it neither resolves a context nor registers the receiver, so finalize has
     * nothing to unregister for such an instance.
     */
    public MyZQPrinterSDK(boolean listAll) {
        this.listAll = listAll;
    }

    /**
     * Tries the hidden ActivityThread.currentApplication first and falls back to
     * AppGlobals.getInitialApplication; if both throw, the exceptions are printed and context
     * stays null, which disables every context-guarded step.
     */
    private void initContext() {
        if(context == null) {
            try {
                Application e = (Application)Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]).invoke((Object)null, new Object[0]);
                this.context = e.getBaseContext();
            } catch (Exception ex) {
                ex.printStackTrace();

                try {
                    Application e1 = (Application)Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", new Class[0]).invoke((Object)null, new Object[0]);
                    this.context = e1.getBaseContext();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

        }
    }

    /**
     * Builds a j port for device 0 through queryPortList and calls its a(listAll); the returned
     * array is thrown away.
     */
    private void initPortList() {
        if(this.context != null) {
            this.Prn_GetPortList(2, this.context);
        }

    }

    /**
     * Runs at garbage collection; the null check mirrors the guard in the no-argument constructor,
     * so unregister is only attempted when registration could have happened.
     */
    @Override
    public void finalize() {
        if(this.context != null) {
            this.context.unregisterReceiver(this.usbReceiver);
            Log.v("ZQPrinterSDK", "unregister");
        }

    }

    @Override
    public void EnableBLE(boolean enabled) {
        this.bleEnabled = enabled;
    }

    /**
     * connectPort itself uses mode 2 with "true" on USB ports when its marker file exists.
     */
    @Override
    public void SetPortParam(int nMode, String param) {
        this.port.a(nMode, param);
    }

    @Override
    public String[] Prn_GetPortList(int nPortType, Context context) {
        return this.queryPortList(nPortType,context);
    }

    @Override
    public int Prn_Connect(String strPortName, Context context) {
        return this.connectPort(strPortName,context);
    }

    @Override
    public int Prn_Disconnect() {
        return this.closePort();
    }

    @Override
    public int Prn_PrinterInit() {
        return this.initPrinter();
    }

    @Override
    public int Prn_Status() {
        return this.queryStatus();
    }

    @Override
    public int Prn_PrintText(String strText, int nescortment, int nIsHieghtWidth, int nRowSpace) {
        return this.sendText(strText,nescortment,nIsHieghtWidth,nRowSpace);
    }

    @Override
    public int Prn_PrintEscText(String strText) {
        return this.sendEscText(strText);
    }

    @Override
    public int Prn_PrintString(String strText) {
        return this.sendString(strText);
    }

    @Override
    public int Prn_PrintBarcode(String strCodeContent, int nBarcodeType, int nWidth, int nHigh, int nHri) {
        return this.sendBarcode(strCodeContent,nBarcodeType,nWidth,nHigh,nHri);
    }

    @Override
    public int Prn_PrintQRCode(int offset, String strQRCodeContent) {
        return this.sendQRCode(offset,strQRCodeContent);
    }

    @Override
    public int Prn_PrintBitmap(Bitmap bitmap, int nMode) {
        return this.sendBitmap(bitmap,nMode);
    }

    /**
     * Uses the same encoder and mode as Prn_PrintBitmap, so the two calls send identical bytes.
     */
    @Override
    public int Prn_PrintBitmap1B2A(Bitmap bitmap, int nMode) {
        return this.sendBitmap(bitmap,nMode);
    }

    @Override
    public int Prn_PrintBMP(String szFileName, int nMode) {
        return this.sendBmp(szFileName,nMode);
    }

    @Override
    public int Prn_CutPaper() {
        return this.sendCutPaper();
    }

    @Override
    public int Prn_CutPaper(int nCutPaperMode) {
        return this.sendCutPaperMode(nCutPaperMode);
    }

    /**
     * Defaults to channel 0.
     */
    @Override
    public int Prn_OpenCashbox() {
        return this.Prn_OpenCashbox(0);
    }

    @Override
    public int Prn_OpenCashbox(int nChannel) {
        return this.sendOpenCashbox(nChannel);
    }

    @Override
    public int Prn_LineFeed(int nLineCount) {
        return this.sendLineFeed(nLineCount);
    }

    @Override
    public int Prn_MarkFeed() {
        return this.sendMarkFeed();
    }

    @Override
    public int SetCharacterSet(String strCharacter) {
        return this.sendCharacterSet(strCharacter);
    }

    @Override
    public int Prn_SetInterCharacterSet(int nCharSpace) {
        return this.sendInterCharacterSet(nCharSpace);
    }

    @Override
    public int Prn_SetLineSpacing(int nLineSpace) {
        return this.sendLineSpacing(nLineSpace);
    }

    @Override
    public int Prn_SetFontSize(int nFontSize) {
        return this.sendFontSize(nFontSize);
    }

    @Override
    public int Prn_SetFontStyle(int nStyle) {
        return this.sendFontStyle(nStyle);
    }

    @Override
    public int Prn_SetAlignment(int nMode) {
        return this.sendAlignment(nMode);
    }

    @Override
    public int Prn_SendData(byte[] byBuffer) {
        return this.sendBytes(byBuffer);
    }

    /**
     * An nLenth of 0 means the whole buffer; see sendBytesLimited for the other cases.
     */
    @Override
    public int Prn_SendData(byte[] byBuffer, int nLenth) {
        return this.sendBytesLimited(byBuffer,nLenth);
    }

    @Override
    public int Prn_BeginTransaction() {
        return this.beginTransaction();
    }

    @Override
    public int Prn_EndTransaction() {
        return this.endTransaction();
    }

    @Override
    public int Prn_ReadData(byte[] byBuffer, int nReadSize, int nTimeouts) {
        return this.readData(byBuffer,nReadSize,nTimeouts);
    }

    @Override
    public int Prn_PowerStatus() {
        return this.queryPowerStatus();
    }

    @Override
    public byte[] Prn_GetMsrTrack(int nTrack, int nTimeouts) {
        return this.readMsrTrack(nTrack,nTimeouts);
    }

    /**
     * Maps nPortType 0 through 4 to a new port object built only for listing and never stored in
     * the port field; any other type, or type 2 with a null context, returns null.
     */
    private String[] queryPortList(int nPortType,Context context) {
        String[] strDevices = null;
        i port = null;
        if(nPortType == 0) {
            port = new l("",9100);
        } else if(nPortType == 1) {
            port = new f(context, "");
        } else if(nPortType == 2) {
            if(context != null) {
                port = new j(context,0);
            } else {
                Log.e("ZQPrinterSDK","Context is null");
            }
        } else if(nPortType == 3) {
            port = new g("",9600);
        } else if(nPortType == 4) {
            port = new h("");
        }

        if(port != null) {
            strDevices = port.a(this.listAll);
        }

        return strDevices;
    }

    /**
     * Upper-cases and trims the name, then picks a branch; the final result is whatever b()
     * returns on the newly stored port.
     */
    private int connectPort(String strPortName,Context context) {
        strPortName = strPortName.toUpperCase().trim();
        Log.i("ZQPrinterSDK","Connect:" + strPortName);
        // Checked on every connect, but only the USB branch reads it.
        boolean hasRead = (new File("/sdcard/save123.txt")).exists();
        // The three regex tests run in order and the first match wins; a name matching none falls
        // through to the USB-or-file branch.
        if(Pattern.compile("").matcher(strPortName).matches()) {

            Log.i("ZQPrinterSDK","connect WIFI");

            // Splits at the first colon: for "PRN:9100" nIndex is 3, host "PRN", port 9100. No
            // colon or a leading colon returns -5, while a non-numeric port makes Integer.parseInt
            // throw NumberFormatException out of this method.
            int nIndex = strPortName.indexOf(':', 0);
            if(nIndex <= 0) {
                Log.e("ZQPrinterSDK","Param Error");
                return -5;
            }

            String strIP = strPortName.substring(0, nIndex);
            int nPort = Integer.parseInt(strPortName.substring(nIndex + 1, strPortName.length()));
            this.port = new l(strIP, nPort);

        } else if(Pattern.compile("").matcher(strPortName).matches()) {

            // An f port is always built first because its a() result decides whether it is kept.
            this.port = new f(context, strPortName);

            // Only with EnableBLE(true) and a true f.a() is the f port discarded and replaced;
            // otherwise the f port stays in the field.
            if(this.bleEnabled && ((f)this.port).a()) {

                this.port = null;
                this.port = new a_2(context, strPortName);

                Log.i("ZQPrinterSDK","connect BLE");

            } else {

                Log.i("ZQPrinterSDK","connect Bluetooth");

            }

        } else if(Pattern.compile("").matcher(strPortName).matches()) {

            Log.i("ZQPrinterSDK","connect Serial Port");

            // Same colon rule as the first branch: no colon or a leading colon gives -5.
            int nIndex = strPortName.indexOf(':', 0);
            if(nIndex <= 0) {
                Log.e("ZQPrinterSDK","Param Error");
                return -5;
            }

            // The device part is rewritten by a chain of replacements before being passed to g;
            // the part after the colon is parsed as an integer and throws on non-digits.
            String strDeviceName = strPortName.substring(0, nIndex).replace("", "ttysWK").replace("", "").replace("TTYS", "").replace("", "").replace("", "").replace("S3C2410_SERIAL", "s3c2410_serial").replace("", "").replace("", "");
            int nBaudrate = Integer.parseInt(strPortName.substring(nIndex + 1, strPortName.length()));
            this.port = new g(strDeviceName, nBaudrate);

        } else {

            // lastIndexOf returning 0 means the name starts with USB and contains no later USB;
            // any other name is treated as a directory path.
            if(strPortName.lastIndexOf("USB") == 0) {

                Log.i("ZQPrinterSDK","connect USB");

                if(context == null) {
                    Log.e("ZQPrinterSDK","Context is null");
                    return -5;
                }

                // Example "USB1:1234:5678" splits into three parts: device 1 plus two integers for
                // the three-argument j constructor. Five or more parts match no case, leaving
                // this.port as it was before the call.
                Pattern pattern = Pattern.compile(":");
                String[] strParam = pattern.split(strPortName);
                // An empty device number, as in "USB:1", makes parseInt throw
                // NumberFormatException.
                int nDevice = Integer.parseInt(strParam[0].replace("USB", ""));
                if(strParam.length == 1) {
                    this.port = new j(context, nDevice);
                } else if(strParam.length == 2) {
                    this.port = new j(context, nDevice, Integer.parseInt(strParam[1]));
                } else if(strParam.length == 3) {
                    this.port = new j(context, nDevice, Integer.parseInt(strParam[1]), Integer.parseInt(strParam[2]));
                } else if(strParam.length == 4) {
                    this.port = new j(context, nDevice, Integer.parseInt(strParam[1]), Integer.parseInt(strParam[2]), Integer.parseInt(strParam[3]));
                }

                // When the marker file exists, mode 2 is set to "true" on the new USB port before
                // b() is called.
                if(hasRead) {
                    this.port.a(2, "true");
                }

            } else {

                // The name was upper-cased on entry, so the directory is always lower case:
                // "/Data/Out" becomes "/data/out".
                String filePath = strPortName.toLowerCase();
                Log.i("ZQPrinterSDK",String.format("Write to file:%s%sZQPrinterSDK.dat",filePath,File.separator));

                File file = new File(filePath, "ZQPrinterSDK.dat");
                // When the output file is missing, the directory is made writable if needed and
                // the file created; an IOException returns -5 before any port is stored.
                if(!file.exists()) {
                    if(!file.canWrite()) {
                        new File(filePath).setWritable(true);
                    }

                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("ZQPrinterSDK","Param Error");
                        return -5;
                    }
                }
                this.port = new h(filePath);
            }

        }

        // For the USB branch with five or more parts this calls b() on the previous port, or
        // throws if there was none.
        return this.port.b();
    }

    /**
     * Always returns 0 and leaves the port field set, so later calls still see a non-null port.
     */
    private int closePort() {
        if(this.port != null) {
            this.port.c();
        }

        return 0;
    }

    /**
     * Shows the pattern most send helpers follow: -1 without a port, otherwise -2 when
     * SDK_SendData reports fewer bytes than the array length, else 0; inside a transaction the
     * bytes are only buffered, so this reports 0.
     */
    private int initPrinter() {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a();
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * Returns -4 when port.e() gives -1. Otherwise it calls d(), writes the request, and needs a
     * write count of 3 before reading one reply byte with timeout argument 1000. A reply of 114
     * gives -2 and any other byte 0; a failed write, failed read or null port gives -3. Writes go
     * straight to the port, bypassing transaction buffering.
     */
    private int queryStatus() {
        if(this.port != null) {
            if(this.port.e() == -1) {
                return -4;
            }

            this.port.d();
            int nSendLen = 0;
            nSendLen = this.port.a(new byte[]{});
            if(nSendLen == 3) {
                byte[] byBuffer = new byte[2];
                int nRecvLen = this.port.a(byBuffer, 1, 1000);
                if(nRecvLen == 1) {
                    if(byBuffer[0] == 114) {
                        return -2;
                    }

                    return 0;
                }

                Log.e("ZQPrinterSDK","Read error");
            } else {
                Log.e("ZQPrinterSDK","Write error");
            }
        } else {
            Log.e("ZQPrinterSDK","Port is null");
        }

        return -3;
    }

    private int sendText(String strText, int nFontStyle, int zoom, int nSpacing) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(strText, nFontStyle, zoom, nSpacing);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendEscText(String strText) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(strText);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendString(String strText) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.b(strText);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * The encoder signals a rejected parameter with the single byte -5; that is returned as -5 and
     * nothing is sent.
     */
    private int sendBarcode(String strCodeContent, int nBarcodeType, int nWidth, int nHigh, int nHri) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(strCodeContent, nBarcodeType, nWidth, nHigh, nHri);
            if(byCommands.length == 1 && byCommands[0] == -5) {
                return -5;
            } else {
                return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
            }
        }
    }

    /**
     * Same -5 sentinel check as sendBarcode before anything is sent.
     */
    private int sendQRCode(int nOffset, String strQRCodeContent) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(nOffset, strQRCodeContent);
            if(byCommands.length == 1 && byCommands[0] == -5) {
                return -5;
            } else {
                return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
            }
        }
    }

    /**
     * Same -5 sentinel check; Prn_PrintBitmap and Prn_PrintBitmap1B2A both end here.
     */
    private int sendBitmap(Bitmap bitmap, int nMode) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(bitmap, nMode);
            if(byCommands.length == 1 && byCommands[0] == -5) {
                return -5;
            } else {
                return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
            }
        }
    }

    /**
     * Same -5 sentinel check, applied to bytes the encoder builds from the named file.
     */
    private int sendBmp(String szFileName, int nMode) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(szFileName, nMode);
            if(byCommands.length == 1 && byCommands[0] == -5) {
                return -5;
            } else {
                return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
            }
        }
    }

    private int sendCutPaper() {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.b();
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * Differs from sendCutPaper only in passing nMode to the one-argument encoder.
     */
    private int sendCutPaperMode(int nMode) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.a(nMode);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * A short write here returns -1, the same code as a missing port, not -2.
     */
    private int sendOpenCashbox(int nChannel) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.b(nChannel);
            return this.SDK_SendData(byCommands) != byCommands.length?-1:0;
        }
    }

    /**
     * A count of 0 returns 0 without encoding or sending anything.
     */
    private int sendLineFeed(int nLineCount) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else if(nLineCount == 0) {
            return 0;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.c(nLineCount);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendMarkFeed() {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.c();
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * Passes the name to the encoder without checking the port or sending bytes, and always
     * returns 0.
     */
    private int sendCharacterSet(String strCharacter) {
        com.zqprintersdk.common.a_2.c(strCharacter);
        return 0;
    }

    /**
     * A null result or a first byte of -5 returns -5. Otherwise it writes with port.a directly
     * rather than SDK_SendData, so these bytes go out at once even during a transaction.
     */
    private int sendInterCharacterSet(int nCharSpace) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.d(nCharSpace);
            return byCommands != null && byCommands[0] != -5?(this.port.a(byCommands) != byCommands.length?-2:0):-5;
        }
    }

    private int sendLineSpacing(int nLineSpace) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.e(nLineSpace);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendFontSize(int nFontSize) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.f(nFontSize);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendFontStyle(int nStyle) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.g(nStyle);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    private int sendAlignment(int nMode) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            byte[] byCommands = com.zqprintersdk.common.a_2.h(nMode);
            return this.SDK_SendData(byCommands) != byCommands.length?-2:0;
        }
    }

    /**
     * Passes the full length; a null array throws here when data.length is read.
     */
    private int sendBytes(byte[] data) {
        return this.sendBytesLimited(data, data.length);
    }

    /**
     * An nLen of 0 means the whole buffer, and a smaller nLen sends a copied prefix: a 10-byte
     * buffer with nLen 4 sends bytes 0 to 3. An nLen larger than the buffer sends the whole buffer
     * unchanged.
     */
    private int sendBytesLimited(byte[] byBuffer, int nLen) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            if(nLen == 0) {
                nLen = byBuffer.length;
            }

            byte[] byPrint = byBuffer;
            if(byBuffer.length > nLen) {
                byPrint = new byte[nLen];
                System.arraycopy(byBuffer, 0, byPrint, 0, nLen);
            }

            int nSendLen = this.SDK_SendData(byPrint);
            return nSendLen != byPrint.length?-2:0;
        }
    }

    /**
     * Null chunks are skipped; otherwise the result of b.a over the current buffer and the chunk
     * replaces transactionBuffer.
     */
    private void bufferData(byte[] bt) {
        if(bt != null) {
            this.transactionBuffer = b.a(this.transactionBuffer, bt);
        }

    }

    /**
     * The encoders' shared write path: in a transaction it buffers and returns data.length so
     * callers' length checks pass, and outside one it returns the port's own count.
     */
    @Override
    public int SDK_SendData(byte[] data) {
        if(this.inTransaction) {
            this.bufferData(data);
            return data.length;
        } else {
            return this.port.a(data);
        }
    }

    /**
     * Drops any leftover buffered bytes, with a log, so each transaction starts empty; it needs no
     * port and always returns 0.
     */
    private int beginTransaction() {
        if(this.transactionBuffer != null) {
            Log.e("ZQPrinterSDK","Transaction is not null");
            this.transactionBuffer = null;
        }

        this.inTransaction = true;
        return 0;
    }

    /**
     * Returns -5 when no transaction is open. Buffered bytes go out in one write, and a short
     * write returns -2 while keeping both the buffer and transaction mode, so a later
     * Prn_EndTransaction resends the same bytes. An empty transaction leaves transaction mode and
     * returns -2.
     */
    private int endTransaction() {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else if(!this.inTransaction) {
            return -5;
        } else {
            if(this.transactionBuffer != null) {
                int nSendLen = this.port.a(this.transactionBuffer);
                if(nSendLen != this.transactionBuffer.length) {
                    return -2;
                }

                this.transactionBuffer = null;
                this.inTransaction = false;
            } else {
                Log.e("ZQPrinterSDK","No Transaction to print");
                this.inTransaction = false;
                return -2;
            }

            return 0;
        }
    }

    /**
     * Forwards buffer, size and timeout to the port and returns its count unchanged.
     */
    private int readData(byte[] byBuffer, int nReadSize, int nTimeouts) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            return this.port.a(byBuffer, nReadSize, nTimeouts);
        }
    }

    /**
     * Calls d(), writes the request and needs a count of 3, else -2. It then reads 4 bytes into a
     * 5-byte buffer with timeout argument 1000, and the byte at index 2 picks the result.
     */
    private int queryPowerStatus() {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return -1;
        } else {
            this.port.d();
            if(this.port.a(new byte[]{}) == 3) {
                byte[] byBuffer = new byte[5];
                int respret = this.port.a(byBuffer, 4, 1000);
                if(respret == 4) {
                    // When the first reply byte is 17, the byte at index 3 is moved to index 2
                    // before decoding and d() is called again.
                    if(byBuffer[0] == 17) {
                        Log.e("ZQPrinterSDK", String.format("", new Object[]{Byte.valueOf(byBuffer[0]), Byte.valueOf(byBuffer[1]), Byte.valueOf(byBuffer[2]), Byte.valueOf(byBuffer[3])}));
                        byBuffer[2] = byBuffer[3];
                        this.port.d();
                    }

                    // Index 2 values 48 to 52 map to 700 to 704 in order, so 50 returns 702; any
                    // other value, or a read shorter than 4 bytes, falls through to -3.
                    if(byBuffer[2] == 48) {
                        return 700;
                    }

                    if(byBuffer[2] == 49) {
                        return 701;
                    }

                    if(byBuffer[2] == 50) {
                        return 702;
                    }

                    if(byBuffer[2] == 51) {
                        return 703;
                    }

                    if(byBuffer[2] == 52) {
                        return 704;
                    }
                }
            } else {
                return -2;
            }

            return -3;
        }
    }

    /**
     * Tracks 1 to 5 each need the request write to report 6, then a full read of a fixed size
     * within nTimeouts: 84, 45, 112, 122 or 150 bytes. Any shortfall returns null. Track 6 writes
     * nothing and returns the whole 242-byte array if at least one byte arrived, leaving unread
     * slots zero. Other track numbers return null.
     */
    private byte[] readMsrTrack(int nTrack, int nTimeouts) {
        if(this.port == null) {
            Log.e("ZQPrinterSDK","port is null");
            return null;
        } else if(nTrack == 1) {
            if(this.port.a(new byte[]{}) == 6) {
                byte[] byBuffer = new byte[84];
                if(this.port.a(byBuffer, 84, nTimeouts) == 84) {
                    return byBuffer;
                }
            }

            return null;
        } else if(nTrack == 2) {
            if(this.port.a(new byte[]{}) == 6) {
                byte[] byBuffer = new byte[45];
                if(this.port.a(byBuffer, 45, nTimeouts) == 45) {
                    return byBuffer;
                }
            }

            return null;
        } else if(nTrack == 3) {
            if(this.port.a(new byte[]{}) == 6) {
                byte[] byBuffer = new byte[112];
                if(this.port.a(byBuffer, 112, nTimeouts) == 112) {
                    return byBuffer;
                }
            }

            return null;
        } else if(nTrack == 4) {
            if(this.port.a(new byte[]{}) == 6) {
                byte[] byBuffer = new byte[122];
                if(this.port.a(byBuffer, 122, nTimeouts) == 122) {
                    return byBuffer;
                }
            }

            return null;
        } else if(nTrack == 5) {
            if(this.port.a(new byte[]{}) == 6) {
                byte[] byBuffer = new byte[150];
                if(this.port.a(byBuffer, 150, nTimeouts) == 150) {
                    return byBuffer;
                }
            }

            return null;
        } else if(nTrack == 6) {
            byte[] byBuffer = new byte[242];
            int nLen = this.port.a(byBuffer, 242, nTimeouts);
            return nLen > 0?byBuffer:null;
        } else {
            return null;
        }
    }

    /**
     * Static, so it can be called without creating an instance or registering a receiver.
     */
    public static String SDK_GetVersion() {
        return "3.07";
    }
}
