// Stand-in for Prolific's PL2303 USB-serial driver library (tw.com.prolific, not served by any registry). No USB
// transfer is made: enumerate finds a Prolific device (vendor 0x067B) among the USB devices the system lists, what
// is written is kept in SENT, and read returns only bytes a test queued with PL2303Driver.receive().
package tw.com.prolific.driver.pl2303;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PL2303Driver {

    public static final int PROLIFIC_VENDOR_ID = 0x067B;

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());
    private static final ArrayDeque<Byte> RECEIVED = new ArrayDeque<>();

    private final UsbManager manager;
    private UsbDevice device;
    private boolean initialised;

    public enum BaudRate {
        B9600
    }

    public PL2303Driver(UsbManager manager, Context context, String permissionAction) {
        this.manager = manager;
    }

    /** Queues bytes as if the device had sent them. */
    public static void receive(byte[] data) {
        synchronized (RECEIVED) {
            for (byte b : data) {
                RECEIVED.add(b);
            }
        }
    }

    public boolean PL2303USBFeatureSupported() {
        return manager != null;
    }

    public boolean enumerate() {
        device = null;
        if (manager == null || manager.getDeviceList() == null) {
            return false;
        }
        for (UsbDevice d : manager.getDeviceList().values()) {
            if (d.getVendorId() == PROLIFIC_VENDOR_ID) {
                device = d;
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return device != null;
    }

    public boolean PL2303Device_IsHasPermission() {
        return device != null && manager.hasPermission(device);
    }

    public boolean PL2303Device_IsSupportChip() {
        return device != null;
    }

    public boolean InitByBaudRate(BaudRate baudRate, int timeout) {
        initialised = PL2303Device_IsHasPermission() && PL2303Device_IsSupportChip();
        return initialised;
    }

    /** Returns the number of bytes written, -1 when not initialised. */
    public int write(byte[] data, int length) {
        if (!initialised) {
            return -1;
        }
        byte[] copy = new byte[Math.min(length, data.length)];
        System.arraycopy(data, 0, copy, 0, copy.length);
        SENT.add(copy);
        return copy.length;
    }

    /** Returns the number of bytes read, -1 when not initialised. */
    public int read(byte[] buffer) {
        if (!initialised) {
            return -1;
        }
        synchronized (RECEIVED) {
            int n = 0;
            while (n < buffer.length && !RECEIVED.isEmpty()) {
                buffer[n++] = RECEIVED.poll();
            }
            return n;
        }
    }

    public void end() {
        initialised = false;
        device = null;
    }
}
