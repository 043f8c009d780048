// Stand-in for the Mettler-Toledo retail weigh API (com.mt.retail, not served by any registry).
// No weighing service is bound: a test puts a gross weight on the scale with setWeight(kg, stable); the listener
// then gets {"result":"0"|"-1","net":"<kg>"} (result 0 = stable), net being gross minus tare. setZero/setTare
// act on that weight; openCashDrawer counts the openings in drawerOpenings.
package com.mt.retail.weighapi;

import android.content.Context;

import java.math.BigDecimal;

public class MtWeighApi {

    private static final MtWeighApi INSTANCE = new MtWeighApi();

    private IMtWeighView view;
    private double gross;
    private double zero;
    private double tare;
    private boolean stable = true;
    public int drawerOpenings;

    public static MtWeighApi getInstance() {
        return INSTANCE;
    }

    public void connectToService(Context context, IMtWeighView view) {
        this.view = view;
        if (view != null) {
            view.onMtWeighServiceConnected();
        }
    }

    public void disconnectService(Context context) {
        IMtWeighView old = view;
        view = null;
        if (old != null) {
            old.onMtWeighServiceDisconnected();
        }
    }

    /** Puts a gross weight (kg) on the scale and reports it. */
    public synchronized void setWeight(double kg, boolean stable) {
        this.gross = kg;
        this.stable = stable;
        report();
    }

    private synchronized void report() {
        if (view != null) {
            String net = BigDecimal.valueOf(gross - zero - tare).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString();
            view.onWeightChanged("{\"result\":\"" + (stable ? "0" : "-1") + "\",\"net\":\"" + net + "\"}");
        }
    }

    public synchronized void setZero() {
        zero = gross;
        tare = 0;
        if (view != null) {
            view.onZeroFinished(0);
        }
        report();
    }

    public synchronized void setTare() {
        tare = gross - zero;
        if (view != null) {
            view.onSetTareFinished(BigDecimal.valueOf(tare).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        report();
    }

    public void openCashDrawer() {
        drawerOpenings++;
    }
}
