// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry).
// No device is opened: a port is an in-memory line. What the app writes is kept (getWritten()), and read()
// returns only bytes a test queued with receive(); Serial.get(path) finds the open port of a device path.
package serial;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Serial {

    private static final Map<String, Serial> OPEN = new ConcurrentHashMap<>();

    private final String port;
    private final int baudrate;
    private final ArrayDeque<Byte> received = new ArrayDeque<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private volatile boolean open = true;
    private int timeoutMillis;

    private Serial(String port, int baudrate) {
        this.port = port;
        this.baudrate = baudrate;
    }

    /** The open port of a device path, or null. */
    public static Serial get(String port) {
        return OPEN.get(port);
    }

    public void setTimeout(Timeout timeout) {
        this.timeoutMillis = timeout == null ? 0 : timeout.getMillis();
    }

    /** Fills buffer[offset .. offset+length) with received bytes, waiting for each up to the timeout. */
    public void read(byte[] buffer, int offset, int length) throws SerialException {
        synchronized (received) {
            for (int i = 0; i < length; i++) {
                long end = System.currentTimeMillis() + timeoutMillis;
                while (received.isEmpty()) {
                    if (!open) {
                        throw new PortNotOpenedException(port + " is not open");
                    }
                    long left = timeoutMillis <= 0 ? 0 : end - System.currentTimeMillis();
                    if (timeoutMillis > 0 && left <= 0) {
                        throw new SerialIOException("read timeout on " + port);
                    }
                    try {
                        received.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new SerialIOException("read interrupted on " + port);
                    }
                }
                buffer[offset + i] = received.poll();
            }
        }
    }

    public void write(byte[] data) throws SerialException {
        if (!open) {
            throw new PortNotOpenedException(port + " is not open");
        }
        synchronized (written) {
            written.write(data, 0, data.length);
        }
    }

    public void close() {
        open = false;
        OPEN.remove(port, this);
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

    /** What was written to this port so far. */
    public byte[] getWritten() {
        synchronized (written) {
            return written.toByteArray();
        }
    }


    public static class Builder {

        private final String port;
        private final int baudrate;

        public Builder(String port, int baudrate) {
            this.port = port;
            this.baudrate = baudrate;
        }

        public Serial create() throws SerialException {
            if (port == null || port.isEmpty()) {
                throw new SerialException("no port given");
            }
            Serial serial = new Serial(port, baudrate);
            OPEN.put(port, serial);
            return serial;
        }
    }
}
