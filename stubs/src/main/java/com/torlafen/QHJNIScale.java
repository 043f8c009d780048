// Stand-in for the missing com.torlafen.QHJNIScale of the QH scale SDK (no source in the tree; a Kotlin class,
// opened through Companion.getScale(port)). No serial device is opened: a test puts a gross weight on the scale
// with QHJNIScale.weigh(kg, stable), and every open scale reports it to its callback as the SDK's reading text
// ("T+<tare>,<sign><weight>kg,<Z|N>,<G|N>,<S|U>") parsed into a WeightV2. zero() makes the current load zero.
package com.torlafen;

import com.torlafen.data.QHADCallback;
import com.torlafen.data.WeightV2;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QHJNIScale {

    public static final Companion Companion = new Companion();

    private static final Map<String, QHJNIScale> OPEN = new ConcurrentHashMap<>();
    private static volatile double gross;
    private static volatile boolean stable = true;

    private final String port;
    private volatile QHADCallback callback;
    private double zero;

    private QHJNIScale(String port) {
        this.port = port;
    }

    public static final class Companion {

        private Companion() {
        }

        public QHJNIScale getScale(String port) {
            String key = port == null ? "" : port;
            QHJNIScale scale = OPEN.get(key);
            if (scale == null) {
                scale = new QHJNIScale(key);
                OPEN.put(key, scale);
            }
            return scale;
        }
    }

    /** Puts a gross weight (kg) on the scale; every open scale reports it. */
    public static void weigh(double kg, boolean isStable) {
        gross = kg;
        stable = isStable;
        for (QHJNIScale scale : OPEN.values()) {
            scale.report();
        }
    }

    private void report() {
        QHADCallback cb = callback;
        if (cb == null) {
            return;
        }
        double net = gross - zero;
        String frame = String.format(Locale.US, "T+%07.3f,%s%07.3fkg,%s,G,%s",
                0.0, net < 0 ? "-" : "+", Math.abs(net), net == 0 ? "Z" : "N", stable ? "S" : "U");
        WeightV2 reading = WeightV2.obtain();
        reading.initData(frame);
        cb.onWeightUpdate(reading, stable, !stable, reading.getTared());
    }

    public void setCallback(QHADCallback callback) {
        this.callback = callback;
    }

    public void zero() {
        zero = gross;
        report();
    }

    public void deleteScale() {
        callback = null;
        OPEN.remove(port, this);
    }
}
