// Stand-in for the missing cn.jaltevex.wtandroidjar.UsbPrinter of the device SDK (no source in the tree): the
// built-in USB printer. No USB transfer is made: what is printed is kept in SENT (Strings prefixed "text:",
// "feed:", "qr:", "barcode:", "align:", "cut", "drawer") for tests to read.
package cn.jaltevex.wtandroidjar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbPrinter {

    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private final int vid;
    private final int pid;

    public UsbPrinter(int vid, int pid) {
        this.vid = vid;
        this.pid = pid;
    }

    public void PRN_Alignment(int alignment) {
        SENT.add("align:" + alignment);
    }

    public void PRN_Print(String text, String charset) {
        SENT.add("text:" + text);
    }

    public void PRN_PrintAndFeedLine(int lines) {
        SENT.add("feed:" + lines);
    }

    public void PRN_PrintQRCode(String data, int size) {
        SENT.add("qr:" + data);
    }

    public void PRN_PrintBarCode(int type, String data) {
        SENT.add("barcode:" + data);
    }

    public void PRN_CutPaper() {
        SENT.add("cut");
    }

    public void PRN_OpenDrw() {
        SENT.add("drawer");
    }
}
