// Stand-in for the HPRT label printer SDK's TSPL helper (tspl, not served by any registry). No USB transfer is
// made: PortOpen opens the HPRT port for a given device, commands are collected as TSPL text (SIZE, CLS, TEXT,
// BARCODE, PRINT) and each printed label program is kept in LABELS for tests to read.
package tspl;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HPRTPrinterHelper {

    /** Each label program sent with Print, in order. */
    public static final List<String> LABELS = Collections.synchronizedList(new ArrayList<String>());

    private static final StringBuilder buffer = new StringBuilder();
    private static volatile UsbDevice openDevice;

    public static boolean IsOpened() {
        return openDevice != null;
    }

    /** Returns 0 when the port opened, -1 otherwise. */
    public static int PortOpen(Context context, UsbDevice device) {
        if (context == null || device == null) {
            return -1;
        }
        openDevice = device;
        return 0;
    }

    /** Closes the HPRT port. */
    public static void PortClose() {
        openDevice = null;
        synchronized (buffer) {
            buffer.setLength(0);
        }
    }

    private static int add(String line) {
        if (!IsOpened()) {
            return -1;
        }
        synchronized (buffer) {
            buffer.append(line).append("\r\n");
        }
        return 0;
    }

    private static String quoted(String text) {
        return "\"" + (text == null ? "" : text) + "\"";
    }

    /** SIZE width mm,height mm; -1 when no port is open. */
    public static int printAreaSize(String width, String height) {
        return add("SIZE " + width + " mm," + height + " mm");
    }

    public static int CLS() {
        return add("CLS");
    }

    public static int printText(String x, String y, String font, String rotation, int multiplier, String text) {
        return add("TEXT " + x + "," + y + "," + quoted(font) + "," + rotation + "," + multiplier + "," + multiplier + "," + quoted(text));
    }

    public static int printBarcode(String x, String y, String type, String height, String readable, String rotation,
                                   String narrow, String wide, String data) {
        return add("BARCODE " + x + "," + y + "," + quoted(type) + "," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + "," + quoted(data));
    }

    /** PRINT sets,copies: sends the label built since the last Print. */
    public static int Print(String sets, String copies) {
        if (add("PRINT " + sets + "," + copies) != 0) {
            return -1;
        }
        synchronized (buffer) {
            LABELS.add(buffer.toString());
            buffer.setLength(0);
        }
        return 0;
    }
}
