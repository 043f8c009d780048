// Stand-in for the jwkj USB print tools (com.jwkj.print.tools, not served by any registry): one port of a USB
// device. No USB transfer is made: what is printed to it is kept (getWritten()), and replies come only from what a
// test queued with receive().
package com.jwkj.print.tools.usbdriver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

public class UsbSerialPort {

    private final UsbSerialDriver driver;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private final ArrayDeque<Byte> received = new ArrayDeque<>();

    public UsbSerialPort(UsbSerialDriver driver) {
        this.driver = driver;
    }

    public UsbSerialDriver getDriver() {
        return driver;
    }

    public synchronized void write(byte[] data) {
        written.write(data, 0, data.length);
    }

    public synchronized byte[] getWritten() {
        return written.toByteArray();
    }

    /** Queues bytes as if the printer had answered them. */
    public synchronized void receive(byte[] data) {
        for (byte b : data) {
            received.add(b);
        }
    }

    /** Moves queued answer bytes into buffer; returns how many. */
    public synchronized int read(byte[] buffer) {
        int n = 0;
        while (n < buffer.length && !received.isEmpty()) {
            buffer[n++] = received.poll();
        }
        return n;
    }
}
