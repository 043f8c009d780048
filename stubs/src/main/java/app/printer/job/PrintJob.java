// Stand-in for the missing app.printer.job.PrintJob of the iMin printer library (no source in the tree):
// one queued print job as PrintThread runs it (type -1/1 raw bytes, 2 status query, 26 one picture,
// 39 several pictures).
package app.printer.job;

import android.graphics.Bitmap;

import java.util.List;

public class PrintJob {

    /** Where raw bytes of a job go on a USB connection. */
    public interface Device {

        /** Returns the number of bytes sent, negative on failure. */
        int send(byte[] data, int length);
    }

    private final int type;
    private final byte[] bytes;
    private final Bitmap bitmap;
    private final List<Bitmap> bitmaps;
    private final int position;
    private final Device device;

    public PrintJob(int type, byte[] bytes, Bitmap bitmap, List<Bitmap> bitmaps, int position, Device device) {
        this.type = type;
        this.bytes = bytes;
        this.bitmap = bitmap;
        this.bitmaps = bitmaps;
        this.position = position;
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public int getPosition() {
        return position;
    }

    public Device getDevice() {
        return device;
    }
}
