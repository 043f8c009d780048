// Stand-in for the missing cn.jaltevex.wtandroidjar.ComIO of the device SDK (no source in the tree): a serial port.
// No device is opened: the port is an in-memory line; what is written is kept (getWritten()), read returns only
// bytes a test queued with receive(), and ComIO.get(path) finds the open port of a path.
package cn.jaltevex.wtandroidjar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComIO {

    private static final Map<String, ComIO> OPEN = new ConcurrentHashMap<>();

    public enum Baudrate {
        B9600(9600), B19200(19200), B38400(38400), B57600(57600), B115200(115200);

        private final int value;

        Baudrate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String path;
    private final ArrayDeque<Byte> received = new ArrayDeque<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private volatile boolean open = true;
    private int baudrate = 9600;

    public ComIO(String path) {
        this.path = path;
        OPEN.put(String.valueOf(path), this);
    }

    /** The open port of a device path, or null. */
    public static ComIO get(String path) {
        return OPEN.get(path);
    }

    public void setSerialBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public void setSerialBaudrate(Baudrate baudrate) {
        this.baudrate = baudrate.getValue();
    }


    public void write(byte[] data) throws IOException {
        if (!open) {
            throw new IOException(path + " is closed");
        }
        synchronized (written) {
            written.write(data, 0, data.length);
        }
    }

    /** Reads up to length queued bytes, waiting up to timeout ms for the first; returns the count (0 on timeout). */
    public int read(byte[] buffer, int offset, int length, int timeout) {
        synchronized (received) {
            long end = System.currentTimeMillis() + timeout;
            while (received.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (!open || left <= 0) {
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
            while (n < length && !received.isEmpty()) {
                buffer[offset + n++] = received.poll();
            }
            return n;
        }
    }

    public void readFinish() {
        open = false;
        OPEN.remove(String.valueOf(path), this);
        synchronized (received) {
            received.notifyAll();
        }
    }

    /** Queues bytes as if the device had sent them. */
    public void receive(byte[] data) {
        synchronized (received) {
            for (byte b : data) {
                received.add(b);
            }
            received.notifyAll();
        }
    }

    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }
}
