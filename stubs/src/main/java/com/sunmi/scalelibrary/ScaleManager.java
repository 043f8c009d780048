// Stand-in for the Sunmi scale SDK (com.sunmi.scalelibrary, not served by any registry). No scale service is bound:
// connecting succeeds at once, and a test puts a gross weight on the scale with setWeight(grams, stable); the
// subscriber of getData gets it as net grams (less zero and tare) with status 0.
package com.sunmi.scalelibrary;

import android.content.Context;
import android.os.RemoteException;

public class ScaleManager {

    private static ScaleManager instance;

    private ScaleServiceConnection connection;
    private ScaleResult subscriber;
    private int gross;
    private int zero;
    private int tare;
    private boolean stable = true;

    public interface ScaleServiceConnection {

        void onServiceConnected();

        void onServiceDisconnect();
    }

    public static synchronized ScaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleManager();
        }
        return instance;
    }

    public void connectService(ScaleServiceConnection connection) {
        this.connection = connection;
        if (connection != null) {
            connection.onServiceConnected();
        }
    }

    public void getData(ScaleResult result) throws RemoteException {
        if (connection == null) {
            throw new RemoteException("scale service not connected");
        }
        subscriber = result;
        report();
    }

    public void cancelGetData() {
        subscriber = null;
    }

    /** Puts a gross weight (grams) on the scale and reports it. */
    public synchronized void setWeight(int grams, boolean isStable) {
        gross = grams;
        stable = isStable;
        report();
    }

    private synchronized void report() {
        ScaleResult s = subscriber;
        if (s != null) {
            s.getResult(gross - zero - tare, 0, stable);
        }
    }

    public synchronized void zero() {
        zero = gross;
        tare = 0;
        report();
    }

    public synchronized void tare() {
        tare = gross - zero;
        report();
    }

    public void onDestroy() {
        subscriber = null;
        ScaleServiceConnection c = connection;
        connection = null;
        if (c != null) {
            c.onServiceDisconnect();
        }
    }
}
