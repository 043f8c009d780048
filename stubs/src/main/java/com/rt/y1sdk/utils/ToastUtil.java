// Stand-in for the missing com.rt.y1sdk.utils.ToastUtil of the RT Y1 scale SDK (no source in the tree):
// shows a short toast.
package com.rt.y1sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
