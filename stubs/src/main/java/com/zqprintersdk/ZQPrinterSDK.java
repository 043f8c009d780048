// Stand-in for the ZQ printer SDK (com.zqprintersdk, not served by any registry). Commands are built as ESC/POS
// bytes (common.a_2) and written to an in-memory port (port.i and kinds): nothing reaches a device, and every chunk
// written is kept in com.zqprintersdk.port.i.SENT for tests to read. Return codes: 0 done, -1 no port, -2 not all
// written, -3 no answer from the printer, -5 bad argument.
package com.zqprintersdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.zqprintersdk.common.a_2;
import com.zqprintersdk.port.g;
import com.zqprintersdk.port.h;
import com.zqprintersdk.port.i;
import com.zqprintersdk.port.j;
import com.zqprintersdk.port.l;

import java.util.regex.Pattern;

public class ZQPrinterSDK {

    private static final Pattern NETWORK = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}:\\d+");

    private i port;
    private boolean bleEnabled;
    private boolean inTransaction;
    private byte[] transactionBuffer;

    public void EnableBLE(boolean enabled) {
        bleEnabled = enabled;
    }

    public void SetPortParam(int nMode, String param) {
        if (port != null) {
            port.a(nMode, param);
        }
    }

    /** Port types: 0 network, 1 Bluetooth, 2 USB, 3 serial, 4 file; only USB ports can be listed here. */
    public String[] Prn_GetPortList(int nPortType, Context context) {
        if (nPortType == 2 && context != null) {
            return new j(context, 0).a(false);
        }
        return new String[0];
    }

    /** "USBn", "ip:port", "device:baudrate" (serial) or a folder (file port). */
    public int Prn_Connect(String strPortName, Context context) {
        if (strPortName == null || strPortName.trim().isEmpty()) {
            return -5;
        }
        String name = strPortName.trim();
        int colon = name.indexOf(':');
        if (name.toUpperCase().startsWith("USB")) {
            if (context == null) {
                return -5;
            }
            String number = (colon < 0 ? name : name.substring(0, colon)).substring(3);
            port = new j(context, number.isEmpty() ? 0 : Integer.parseInt(number));
        } else if (NETWORK.matcher(name).matches()) {
            port = new l(name.substring(0, colon), Integer.parseInt(name.substring(colon + 1)));
        } else if (colon > 0) {
            String device = name.substring(0, colon);
            if (!device.startsWith("/")) {
                device = "/dev/" + device;
            }
            port = new g(device, Integer.parseInt(name.substring(colon + 1)));
        } else {
            port = new h(name);
        }
        return port.b();
    }

    public int Prn_Disconnect() {
        if (port != null) {
            port.c();
        }
        return 0;
    }

    private int send(byte[] command) {
        if (port == null) {
            return -1;
        }
        if (command.length == 1 && command[0] == -5) {
            return -5;
        }
        return SDK_SendData(command) != command.length ? -2 : 0;
    }

    public int SDK_SendData(byte[] data) {
        if (inTransaction) {
            transactionBuffer = com.zqprintersdk.common.b.a(transactionBuffer, data);
            return data.length;
        }
        return port == null ? -1 : port.a(data);
    }

    public int Prn_PrinterInit() {
        return send(a_2.a());
    }

    /** Asks for the printer status (DLE EOT 1): 0 ready, -2 paper out, -3 no answer, -4 port closed. */
    public int Prn_Status() {
        if (port == null) {
            return -1;
        }
        if (port.e() == -1) {
            return -4;
        }
        port.d();
        if (port.a(new byte[]{0x10, 0x04, 0x01}) != 3) {
            return -3;
        }
        byte[] answer = new byte[1];
        if (port.a(answer, 1, 1000) != 1) {
            return -3;
        }
        return answer[0] == 114 ? -2 : 0;
    }

    public int Prn_PrintText(String strText, int nescortment, int nIsHieghtWidth, int nRowSpace) {
        return send(a_2.a(strText, nescortment, nIsHieghtWidth, nRowSpace));
    }

    public int Prn_PrintEscText(String strText) {
        return send(a_2.a(strText));
    }

    public int Prn_PrintString(String strText) {
        return send(a_2.b(strText));
    }

    public int Prn_PrintBarcode(String strCodeContent, int nBarcodeType, int nWidth, int nHigh, int nHri) {
        return send(a_2.a(strCodeContent, nBarcodeType, nWidth, nHigh, nHri));
    }

    public int Prn_PrintQRCode(int offset, String strQRCodeContent) {
        return send(a_2.a(offset, strQRCodeContent));
    }

    public int Prn_PrintBitmap(Bitmap bitmap, int nMode) {
        return send(a_2.a(bitmap, nMode));
    }

    public int Prn_PrintBitmap1B2A(Bitmap bitmap, int nMode) {
        return send(a_2.a(bitmap, nMode));
    }

    public int Prn_PrintBMP(String szFileName, int nMode) {
        return send(a_2.a(szFileName, nMode));
    }

    public int Prn_CutPaper() {
        return send(a_2.b());
    }

    public int Prn_CutPaper(int nCutPaperMode) {
        return send(a_2.a(nCutPaperMode));
    }

    public int Prn_OpenCashbox() {
        return Prn_OpenCashbox(0);
    }

    public int Prn_OpenCashbox(int nChannel) {
        return send(a_2.b(nChannel));
    }

    public int Prn_LineFeed(int nLineCount) {
        if (port != null && nLineCount == 0) {
            return 0;
        }
        return send(a_2.c(nLineCount));
    }

    public int Prn_MarkFeed() {
        return send(a_2.c());
    }

    public int SetCharacterSet(String strCharacter) {
        a_2.c(strCharacter);
        return 0;
    }

    public int Prn_SetInterCharacterSet(int nCharSpace) {
        return send(a_2.d(nCharSpace));
    }

    public int Prn_SetLineSpacing(int nLineSpace) {
        return send(a_2.e(nLineSpace));
    }

    public int Prn_SetFontSize(int nFontSize) {
        return send(a_2.f(nFontSize));
    }

    public int Prn_SetFontStyle(int nStyle) {
        return send(a_2.g(nStyle));
    }

    public int Prn_SetAlignment(int nMode) {
        return send(a_2.h(nMode));
    }

    public int Prn_SendData(byte[] byBuffer) {
        return Prn_SendData(byBuffer, byBuffer.length);
    }

    public int Prn_SendData(byte[] byBuffer, int nLenth) {
        if (port == null) {
            return -1;
        }
        int n = nLenth == 0 || nLenth > byBuffer.length ? byBuffer.length : nLenth;
        byte[] data = new byte[n];
        System.arraycopy(byBuffer, 0, data, 0, n);
        return SDK_SendData(data) != n ? -2 : 0;
    }

    public int Prn_BeginTransaction() {
        transactionBuffer = null;
        inTransaction = true;
        return 0;
    }

    public int Prn_EndTransaction() {
        if (port == null) {
            return -1;
        }
        if (!inTransaction) {
            return -5;
        }
        inTransaction = false;
        byte[] data = transactionBuffer;
        transactionBuffer = null;
        if (data == null) {
            return -2;
        }
        return port.a(data) != data.length ? -2 : 0;
    }

    public int Prn_ReadData(byte[] byBuffer, int nReadSize, int nTimeouts) {
        return port == null ? -1 : port.a(byBuffer, nReadSize, nTimeouts);
    }

    /** Asks for the battery state: 700..704, -2 write failed, -3 no answer. */
    public int Prn_PowerStatus() {
        if (port == null) {
            return -1;
        }
        port.d();
        if (port.a(new byte[]{0x1D, 0x49, 0x50}) != 3) {
            return -2;
        }
        byte[] answer = new byte[4];
        if (port.a(answer, 4, 1000) == 4 && answer[2] >= 48 && answer[2] <= 52) {
            return 700 + answer[2] - 48;
        }
        return -3;
    }

    /** Reads what the card reader answers for a track, or null. */
    public byte[] Prn_GetMsrTrack(int nTrack, int nTimeouts) {
        if (port == null) {
            return null;
        }
        byte[] buffer = new byte[242];
        int n = port.a(buffer, buffer.length, nTimeouts);
        if (n <= 0) {
            return null;
        }
        byte[] track = new byte[n];
        System.arraycopy(buffer, 0, track, 0, n);
        return track;
    }
}
