// Stand-in for the Lztek board toolkit (com.lztek.toolkit, not served by any registry). No board is driven:
// GPIO pins are kept in memory (getGpioValue lets a test see e.g. the cash drawer pin), and serial ports are the
// in-memory lines of com.lztek.toolkit.SerialPort.
package com.lztek.toolkit;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Lztek {

    private final Map<Integer, Integer> gpioValues = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> gpioOutput = new ConcurrentHashMap<>();

    private Lztek() {
    }

    public static Lztek create(Context context) {
        return new Lztek();
    }

    public boolean getEthEnable() {
        return true;
    }

    public SerialPort openSerialPort(String path, int baudrate, int dataBits, int parity, int stopBits, int flowControl) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return new SerialPort(path);
    }

    public boolean gpioEnable(int pin) {
        gpioValues.putIfAbsent(pin, 0);
        return true;
    }

    public void setGpioOutputMode(int pin) {
        gpioOutput.put(pin, true);
    }

    // A pin drives a value only in output mode.
    public void setGpioValue(int pin, int value) {
        if (Boolean.TRUE.equals(gpioOutput.get(pin))) {
            gpioValues.put(pin, value);
        }
    }

    public int getGpioValue(int pin) {
        Integer v = gpioValues.get(pin);
        return v == null ? 0 : v;
    }
}
