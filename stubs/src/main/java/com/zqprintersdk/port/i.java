// Stand-in for the ZQ printer SDK's port base class (com.zqprintersdk.port.i, obfuscated name kept; the SDK is not
// served by any registry). Ports here never reach a device: each keeps what is written to it (getWritten(), and
// every chunk of every port in SENT), and reads return only bytes a test queued with receive().
//   a(boolean) list ports, a(int,String) set a parameter, a(byte[]) write, a(byte[],int,int) read,
//   b() open (0 = opened), c() close, d() drop unread input, e() state (0 open, -1 closed).
package com.zqprintersdk.port;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class i {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ArrayDeque<Byte> received = new ArrayDeque<>();
    protected final Map<Integer, String> params = new HashMap<>();
    private volatile boolean open;

    /** Whether the port can be opened (its address is usable). */
    protected abstract boolean canOpen();

    /** Names of the ports of this kind. */
    public String[] a(boolean listAll) {
        return new String[0];
    }

    public void a(int mode, String param) {
        params.put(mode, param);
    }

    public int b() {
        open = canOpen();
        return open ? 0 : -3;
    }

    public void c() {
        open = false;
        synchronized (received) {
            received.notifyAll();
        }
    }

    public void d() {
        synchronized (received) {
            received.clear();
        }
    }

    public int e() {
        return open ? 0 : -1;
    }

    /** Writes data; returns the count written, -1 when closed. */
    public int a(byte[] data) {
        if (!open || data == null) {
            return -1;
        }
        synchronized (written) {
            written.write(data, 0, data.length);
        }
        SENT.add(data.clone());
        written(data);
        return data.length;
    }

    /** Hook for ports that pass written data on (e.g. to a file). */
    protected void written(byte[] data) {
    }

    /** Reads up to size queued bytes, waiting up to timeout ms for them; returns the count read. */
    public int a(byte[] buffer, int size, int timeout) {
        if (!open) {
            return -1;
        }
        long end = System.currentTimeMillis() + timeout;
        int n = 0;
        synchronized (received) {
            while (n < size && n < buffer.length) {
                if (received.isEmpty()) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0 || !open) {
                        break;
                    }
                    try {
                        received.wait(left);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    continue;
                }
                buffer[n++] = received.poll();
            }
        }
        return n;
    }

    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }

    /** Queues bytes as if the printer had sent them. */
    public void receive(byte[] data) {
        synchronized (received) {
            for (byte x : data) {
                received.add(x);
            }
            received.notifyAll();
        }
    }
}
