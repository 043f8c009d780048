// Stand-in for the ZQ electronic-balance SDK (com.zqebsdk, not served by any registry). No port is opened:
// a test puts a gross weight on the scale with zqebsdk.weigh(kg, stable), and each connected instance answers
// EB_GetWeightTare with {status, net weight, tare} ("0" stable / "1" unstable, weights as "0.560kg").
package com.zqebsdk;

import android.content.Context;

import java.util.Locale;

public class zqebsdk {

    private static volatile double gross;
    private static volatile boolean stable = true;

    private boolean connected;
    private double zero;
    private double tare;

    /** Puts a gross weight (kg) on the scale. */
    public static void weigh(double kg, boolean isStable) {
        gross = kg;
        stable = isStable;
    }

    /** Returns 0 when connected, -1 when no address is given. */
    public int EB_Connect(String address, Context context) {
        connected = address != null && !address.isEmpty();
        return connected ? 0 : -1;
    }

    public void EB_Disconnect() {
        connected = false;
    }

    public String[] EB_GetWeightTare() {
        if (!connected) {
            return null;
        }
        return new String[]{stable ? "0" : "1",
                String.format(Locale.US, "%.3fkg", gross - zero - tare),
                String.format(Locale.US, "%.3fkg", tare)};
    }

    public void EB_SetZero() {
        if (connected) {
            zero = gross - tare;
        }
    }

    public void EB_ClearTare() {
        if (connected) {
            tare = 0;
        }
    }
}
