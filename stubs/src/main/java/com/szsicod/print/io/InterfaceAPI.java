// Stand-in for the szsicod printer SDK (com.szsicod.print, not served by any registry): a printer channel.
// Channels here are in memory: what is written is kept (getWritten()), nothing reaches a device.
package com.szsicod.print.io;

import java.io.ByteArrayOutputStream;

public abstract class InterfaceAPI {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean open;

    /** Returns 0 when the channel opened, negative otherwise. */
    public int openDevice() {
        open = canOpen();
        return open ? 0 : -1;
    }

    protected abstract boolean canOpen();

    public void closeDevice() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    /** Returns the number of bytes written, -1 when closed. */
    public int writeBuffer(byte[] data, int offset, int length) {
        if (!open) {
            return -1;
        }
        synchronized (written) {
            written.write(data, offset, length);
        }
        return length;
    }

    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }
}
