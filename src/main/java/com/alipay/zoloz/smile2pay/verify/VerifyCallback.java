/*
 * Base class for verify result handlers. Callers use the final response method, which logs the
 * response and runs the subclass's onResponse. Anything onResponse throws is logged as a warning
 * and swallowed, so it never reaches the caller. The finally block then reports the response's
 * sub-code to the Logcat singleton.
 */
package com.alipay.zoloz.smile2pay.verify;

import com.alipay.zoloz.logcat.Logcat;
import com.alipay.zoloz.smile2pay.logger.Log;

/**
 * The callback for verify.
 */
public abstract class VerifyCallback {

    private static final String TAG = "VerifyCallback";

    private Logcat logcat = Logcat.getInstance();

    public final void response(Smile2PayResponse response) {

        Log.i(TAG, this.getClass().getSimpleName() + ".onResponse(): response=" + response);

        try {

            onResponse(response);
        } catch (Throwable e) {

            Log.w(TAG, e);
        } finally {
            // A null response is still passed to onResponse, but no sub-code is reported for it.
            if (logcat != null && response != null) {
                logcat.handleZCode(response.getSubCode());
            }
        }
    }

    /**
     * Callback for response.
     *
     * @param response The final response for verify.
     */
    public abstract void onResponse(Smile2PayResponse response);

    /**
     * Callback for error message.
     *
     * @param key The key of error.
     * @param exception The response carrying the error.
     */
    public void onError(String key, Smile2PayResponse exception) {
    }
}
