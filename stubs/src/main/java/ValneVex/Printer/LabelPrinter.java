// Stand-in for the missing ValneVex.Printer.LabelPrinter of the label printer SDK (no source in the tree). No serial
// or USB device is opened: once Open has run, each label bitmap printed is kept in SENT for tests to read.
// GetStatus reports 0 (ready) while open, or the fault a test put in FAULT (1 no paper, 2 paper not taken,
// 3 cover open, 4 overheated, 5 position error, 6 busy, 7 unknown); a closed printer reports 7.
package ValneVex.Printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelPrinter {

    public static final List<Bitmap> SENT = Collections.synchronizedList(new ArrayList<Bitmap>());
    public static volatile int FAULT = 0;

    private static LabelPrinter instance;

    private volatile boolean open;

    private LabelPrinter() {
    }

    public static synchronized LabelPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new LabelPrinter();
        }
        return instance;
    }

    public void Open() {
        open = true;
    }

    public void Close() {
        open = false;
    }

    public int GetStatus() {
        return open ? FAULT : 7;
    }

    /** Returns 0 when printed, else the status that stopped it. */
    public int PrintLabelBitmap(Bitmap bitmap) {
        int status = GetStatus();
        if (status != 0) {
            return status;
        }
        if (bitmap == null) {
            return -1;
        }
        SENT.add(bitmap);
        return 0;
    }
}
