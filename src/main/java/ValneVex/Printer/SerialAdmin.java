/*
 * Drives a printer over a serial device file through a native open and close and plain file
 * streams, and turns its STATUS replies into a code from 0 to 7. The single instance starts a
 * background thread that sleeps until OpenCom sets ReadStatus. It then reads the input stream one
 * byte at a time and, when a read returns -1, inspects the collected bytes and stores the result
 * in labelstatus. printbmp checks that shared field before converting a bitmap to raster bytes and
 * writing it, and CloseCom clears ReadStatus before the native close.
 */
package ValneVex.Printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class SerialAdmin {
    private static SerialAdmin instance;

    private static final String TAG = "COMAdmin";

    // Loads the native serial port library.
    static {
        System.loadLibrary("oposerial");
    }

    private FileDescriptor mFd;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;
    /**
     * Written by the reader thread and read by printbmp; 0 means ready, and 1 to 7 match the
     * branches in the reader.
     */
    private byte labelstatus = (byte) 0; // 默认是 0 正常
    private StatusChangedListener mStatus;
    /**
     * Gates the reader thread: while false it only sleeps in 20 ms steps and never touches the
     * streams.
     */
    private boolean ReadStatus = false;

    public static interface StatusChangedListener {
        void onStatusChanged(byte status);
    }

    public void setStatusChangedListener(StatusChangedListener listener) {
        mStatus = listener;
    }

    /**
     * The first call creates the instance and starts its reader thread; later calls return that
     * instance and ignore the argument.
     */
    public static synchronized SerialAdmin getInstance(Context context) {
        if (instance == null)
            instance = new SerialAdmin(context);
        return instance;
    }

    private SerialAdmin(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int len = 0;
                byte[] buffer = new byte[200];
                // Loops for the life of the process and stops only if the thread is interrupted
                // during a sleep.
                while (true) {
                    if (ReadStatus == true) {
                        int nextByte = 0;
                        try {
                            nextByte = mFileInputStream.read();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (nextByte != -1) {
                            // Holds up to 200 bytes; the 201st byte resets len to 0, so the next
                            // byte overwrites from the start.
                            if (len < 200) {
                                buffer[len] = (byte) (nextByte & 0xFF);
                                len++;
                            } else {
                                // buffer full: drop what was collected and start over
                                len = 0;
                            }
                        } else {
                            if (len > 0) {
                                Log.d(TAG, "ReadStatus len: " + len);

                                // The whole 200-byte buffer is decoded and searched, not only the
                                // first len bytes.
                                String buff = new String(buffer);
                                if (buff.contains("STATUS")) {
                                    // Only the last received byte is examined, with bits tested in
                                    // a fixed priority: 0x1, 0x10, 0x2, 0x4, 0x8, 0x80. For
                                    // example, 0x12 has 0x10 set and 0x1 clear, so labelstatus
                                    // becomes 2, while 0x20 alone falls through to 7.
                                    if ((buffer[len - 1] & (0x1)) != 0) // 缺纸
                                    {
                                        labelstatus = 1;
                                    } else if ((buffer[len - 1] & (0x10)) != 0) // 脱机
                                    {
                                        labelstatus = 2;
                                    } else if ((buffer[len - 1] & (0x2)) != 0) // 盖子打开
                                    {
                                        labelstatus = 3;
                                    } else if ((buffer[len - 1] & (0x4)) != 0) // 机器过热
                                    {
                                        labelstatus = 4;
                                    } else if ((buffer[len - 1] & (0x8)) != 0) // 打印头悬空
                                    {
                                        labelstatus = 5;
                                    } else if ((buffer[len - 1] & (0x80)) != 0) // 切刀故障
                                    {
                                        labelstatus = 6;
                                    } else if (buffer[len - 1] == 0) // 打印正常
                                    {
                                        labelstatus = 0;
                                    } else // 其他问题
                                    {
                                        labelstatus = 7;
                                    }

                                    if (mStatus != null) {
                                        // The listener gets the raw byte, not the mapped code, and
                                        // runs on this reader thread.
                                        mStatus.onStatusChanged(buffer[len - 1]);
                                    }
                                    // len is cleared only after a STATUS reply; other bytes stay
                                    // and are joined by later reads.
                                    len = 0;
                                    Log.d(TAG, "labelstatus :  " + labelstatus);
                                }
                            }
                            try {
                                // After each -1 read the thread pauses 20 ms before polling again.
                                Thread.sleep(20);
                                Log.d(TAG, "run: 20");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {

                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }).start();

    }

    public boolean OpenCom(File mdev) {
        Log.d(TAG, "");
        synchronized (this) {
            // Fails early, without opening, when the process lacks read or write access to the
            // device file.
            if (!mdev.canRead() || !mdev.canWrite()) {
                Log.d(TAG, "OpenCom: Missing read/write permission, trying to chmod the file ");
                return false;
            }

            mFd = Open(mdev.getAbsolutePath());
            if (mFd == null) {
                Log.e(TAG, "native open returns null");
                return false;
            }
            // Both streams wrap the one descriptor and are assigned before ReadStatus is set, so
            // the reader thread never reads a null input stream.
            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);
            ReadStatus = true;

            byte[] pData = {};
            // Sends the same query that printbmp sends, so the reader thread can fill labelstatus.
            sendCommand(pData);
            Log.d(TAG, "OpenCom: True");
            return true;
        }
    }

    public int printbmp(Bitmap mBitmap) {
        synchronized (this) {
            // While the last known status is nonzero nothing is printed. A query is sent, the
            // thread waits 100 ms so the reader can update labelstatus, and the value read after
            // the wait is returned. The caller must call again once the status reports 0.
            if (labelstatus != 0) {
                //发送查询命令
                byte[] pData = {};
                sendCommand(pData);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return labelstatus;
            }
            Log.d(TAG, "printbmp:  labelstatus " + labelstatus);
            byte[] pData = ImageToESC(mBitmap);

            byte[] pPrintStatus = {};
            // Copies the image data and appends 9 zero bytes, which are then overwritten from
            // pPrintStatus.
            byte[] sendData = Arrays.copyOf(pData, pData.length + 9);
            System.arraycopy(pPrintStatus, 0, sendData, sendData.length - 9, 9);

            // Returns 0 when the write succeeds, -1 on an IOException, and otherwise the status
            // code returned above.
            if (sendCommand(sendData)) {
                Log.d(TAG, "printbmp: OK");
                return 0;
            }
            return -1;
        }
    }

    private static byte[] ImageToESC(Bitmap bm) {
        byte[] data = {};
        try {
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Each row is packed 8 pixels per byte, rounded up: a width of 384 gives 48 bytes, and
            // 385 gives 49.
            int dotsPerLine = (width + 7) / 8;
            byte[] source = new byte[dotsPerLine * height + 8];
            System.arraycopy(data, 0, source, 0, 8);
            // Bytes 4 to 7 carry the row width in bytes and the height in rows, low byte first; a
            // height of 300 is stored as 44 then 1.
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
                    // Pixel j of row i sets bit 7 − j%8 of byte j/8 in that row, after the 8
                    // header bytes, so the leftmost pixel is the high bit; for example, j=10 sets
                    // bit 5 of byte 1.
                    source[i * dotsPerLine + j / 8 + 8] |= ((temp == 1) ? 1 << (7 - j % 8)
                            : 0);
                }
            }
            return source;

        } catch (Exception e) {
            // Any exception, such as one from a null bitmap, gives null.
            return null;
        }
    }

    public boolean sendCommand(byte[] cmd) {
        try {
            // OpenCom must have succeeded first; only an IOException is turned into false.
            mFileOutputStream.write(cmd);
        } catch (IOException e) {

            return false;
        }
        return true;
    }

    public boolean sendCommand(String cmd) {
        // A newline is appended before the text is encoded and written.
        cmd += "\n";
        try {
            return sendCommand(cmd.getBytes(""));
        } catch (UnsupportedEncodingException e) {
        }
        return false;
    }

    public void CloseCom() {
        synchronized (this) {
            // Cleared before the native close so the reader thread stops reading the stream.
            ReadStatus = false;
            Close();

        }
    }

    /**
     * Returns null when the native open fails, which OpenCom checks.
     */
    private static native FileDescriptor Open(String path);
    private static native void Close();

    private static byte RGB2Gray(int pixel) {
        int red = (pixel & 0x00FF0000) >> 16;
        int green = (pixel & 0x0000FF00) >> 8;
        int blue = (pixel & 0x000000FF);
        // Weights red, green and blue by 0.299, 0.587 and 0.114 and ignores alpha. Pixels darker
        // than 200 become 1, a printed dot: pure red gives 76, so 1, and white gives about 255, so
        // 0.
        int gray = (int) ((float) red * 0.299 + (float) green * 0.587 + (float) blue * 0.114);
        return (gray < 200) ? (byte) (1) : (byte) (0);
    }

}
