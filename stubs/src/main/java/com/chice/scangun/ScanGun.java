// Stand-in for the chice scan-gun helper (com.chice.scangun, not served by any registry): tells a barcode
// scanner's keyboard input apart from typing. Printable keys that follow each other within the key interval are
// collected; Enter then hands the collected text to the callback as one scan.
package com.chice.scangun;

import android.view.KeyEvent;

public class ScanGun {

    private static volatile int maxKeysInterval = 80;

    private final ScanGunCallBack callBack;
    private final StringBuilder buffer = new StringBuilder();
    private long lastKeyTime;

    public interface ScanGunCallBack {

        void onScanFinish(String scanResult);
    }

    public ScanGun(ScanGunCallBack callBack) {
        this.callBack = callBack;
    }

    public static void setMaxKeysInterval(int interval) {
        maxKeysInterval = interval;
    }

    /** True when the key belongs to (what looks like) scanner input; Enter ends a scan. */
    public synchronized boolean isMaybeScanning(int keyCode, KeyEvent event) {
        long now = event.getEventTime();
        if (now - lastKeyTime > maxKeysInterval) {
            buffer.setLength(0);
        }
        lastKeyTime = now;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (buffer.length() == 0) {
                return false;
            }
            String result = buffer.toString();
            buffer.setLength(0);
            if (callBack != null) {
                callBack.onScanFinish(result);
            }
            return true;
        }
        int c = event.getUnicodeChar();
        if (c == 0) {
            return false;
        }
        buffer.append((char) c);
        return true;
    }
}
