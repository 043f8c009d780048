// Stand-in for the lvrenyang (Caysn) printer IO library (com.lvrenyang.io, not served by any registry):
// the channel shared by USBPrinting and COMPrinting. No device is driven: what is written is kept (per channel in
// getWritten(), and for all channels in SENT, one byte[] per Write), and Read returns only what a test queued with
// putReceived.
package com.lvrenyang.io;

import com.lvrenyang.io.base.IOCallBack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class IO {

    /** Everything sent through any channel, in order: byte[] per write, String text and Bitmap pictures. */
    public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

    public final ReentrantLock mMainLocker = new ReentrantLock();

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ArrayDeque<Byte> received = new ArrayDeque<>();
    private boolean opened;
    private IOCallBack callBack;

    public void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    protected boolean opened(boolean ok) {
        opened = ok;
        if (callBack != null) {
            if (ok) {
                callBack.OnOpen();
            } else {
                callBack.OnOpenFailed();
            }
        }
        return ok;
    }

    public boolean IsOpened() {
        return opened;
    }

    public void Close() {
        if (opened) {
            opened = false;
            if (callBack != null) {
                callBack.OnClose();
            }
        }
    }

    /** Writes at most count bytes that buffer holds from offset; returns the number written, -1 when closed. */
    public int Write(byte[] buffer, int offset, int count) {
        if (!opened) {
            return -1;
        }
        int n = Math.max(0, Math.min(count, buffer.length - offset));
        synchronized (written) {
            written.write(buffer, offset, n);
        }
        SENT.add(Arrays.copyOfRange(buffer, offset, offset + n));
        return n;
    }

    /** Reads what was queued by putReceived, waiting up to timeout ms for the first byte. */
    public int Read(byte[] buffer, int offset, int count, int timeout) {
        if (!opened) {
            return -1;
        }
        synchronized (received) {
            long end = System.currentTimeMillis() + timeout;
            while (received.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return 0;
                }
                try {
                    received.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
            int n = 0;
            while (n < count && !received.isEmpty()) {
                buffer[offset + n++] = received.poll();
            }
            return n;
        }
    }

    public void SkipAvailable() {
        synchronized (received) {
            received.clear();
        }
    }

    /** The bytes written to this channel so far. */
    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    /** Queues bytes the device would answer with. */
    public void putReceived(byte[] data) {
        synchronized (received) {
            for (byte b : data) {
                received.add(b);
            }
            received.notifyAll();
        }
    }
}
