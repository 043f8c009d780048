// Stand-in for the Aclas OS2X scale SDK (com.example.scaler, not served by any registry).
// No serial port is opened: a test puts a gross weight on the scale with AclasScaler.weigh(kg, stable), and every
// connected scaler reports it, less its tare, to its listener's onRcvData.
package com.example.scaler;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AclasScaler {

    private static final List<AclasScaler> CONNECTED = new CopyOnWriteArrayList<>();
    private static volatile float gross;
    private static volatile boolean stable = true;

    private final int deviceIndex;
    private final Context context;
    private final AclasScalerListener listener;
    private float tare;

    public AclasScaler(int deviceIndex, Context context, AclasScalerListener listener) {
        this.deviceIndex = deviceIndex;
        this.context = context;
        this.listener = listener;
    }

    /** Puts a gross weight (kg) on the scale; every connected scaler reports it. */
    public static void weigh(float kg, boolean isStable) {
        gross = kg;
        stable = isStable;
        for (AclasScaler scaler : CONNECTED) {
            scaler.report();
        }
    }

    private void report() {
        if (listener != null) {
            WeightInfoNew info = new WeightInfoNew();
            info.isStable = stable;
            info.netWeight = gross - tare;
            listener.onRcvData(info);
        }
    }

    /** Returns 0 when connected, -1 when no port is given. */
    public int AclasConnect(String port, int baudrate, int flags) {
        if (port == null || port.isEmpty()) {
            if (listener != null) {
                listener.onError(-1, "no port");
            }
            return -1;
        }
        if (!CONNECTED.contains(this)) {
            CONNECTED.add(this);
        }
        if (listener != null) {
            listener.onConnected();
        }
        return 0;
    }

    public void AclasDisconnect() {
        if (CONNECTED.remove(this) && listener != null) {
            listener.onDisConnected();
        }
    }

    public void AclasTare() {
        if (CONNECTED.contains(this)) {
            tare = gross;
            report();
        }
    }

    public interface AclasScalerListener {

        void onConnected();

        void onDisConnected();

        void onRcvData(WeightInfoNew weightInfo);

        void onUpdateProcess(int current, int total);

        void onError(int code, String msg);
    }

    public static class WeightInfoNew {

        public boolean isStable;
        /** Weight less tare, kg. */
        public float netWeight;
    }
}
