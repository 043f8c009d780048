/*
 * Toasts for the whole app. The context-free forms use the library context set by
 * RetailPosManager.initLib and hop to the main thread, so they can be called from any thread.
 * Each new toast replaces the one still showing, so quick repeats do not queue up.
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.norvador.poslib.RetailPosManager;

public class CustomToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast lastToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast makeCustomText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast makeCustomText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    public static void toastShort(String msg) {
        show(RetailPosManager.sContext, msg, Toast.LENGTH_SHORT);
    }

    public static void toastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(RetailPosManager.sContext, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || msg == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = makeText(context, msg, duration);
                lastToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
