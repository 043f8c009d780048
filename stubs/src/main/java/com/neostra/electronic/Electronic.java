// Stand-in for the Neostra scale SDK (com.neostra.electronic, not served by any registry).
// No serial device is opened: a test puts a gross weight on the scale with Electronic.weigh(kg, stable), and every
// open scale reports it (net of the zero set by turnZero) to its callback as "0.000"-style text with status "53"
// (stable) or "55" (unstable).
package com.neostra.electronic;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class Electronic {

    private static final String DEVICE_PATH = "/dev/ttyS4";
    private static final List<Electronic> OPEN = new CopyOnWriteArrayList<>();
    private static volatile float gross;
    private static volatile boolean stable = true;

    private final String devicePath;
    private final ElectronicCallback callback;
    private float zero;

    private Electronic(String devicePath, ElectronicCallback callback) {
        this.devicePath = devicePath;
        this.callback = callback;
    }

    public static String getDevicePath() {
        return DEVICE_PATH;
    }

    /** Puts a gross weight (kg) on the scale; every open scale reports it. */
    public static void weigh(float kg, boolean isStable) {
        gross = kg;
        stable = isStable;
        for (Electronic electronic : OPEN) {
            electronic.report();
        }
    }

    private void report() {
        if (callback != null) {
            callback.electronicStatus(String.format(Locale.US, "%.3f", gross - zero), stable ? "53" : "55");
        }
    }

    public void turnZero() {
        zero = gross;
        report();
    }

    public void closeElectronic() {
        OPEN.remove(this);
    }

    public static class Builder {

        private String devicePath;
        private ElectronicCallback callback;

        public Builder setDevicePath(String devicePath) {
            this.devicePath = devicePath;
            return this;
        }

        public Builder setReceiveCallback(ElectronicCallback callback) {
            this.callback = callback;
            return this;
        }

        public Electronic builder() {
            Electronic electronic = new Electronic(devicePath, callback);
            OPEN.add(electronic);
            return electronic;
        }
    }
}
