/*
 * Other apps on the device (remote-support tools): whether one is installed and opening it.
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PackInfoUtils {

    public static boolean checkPackInfo(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
