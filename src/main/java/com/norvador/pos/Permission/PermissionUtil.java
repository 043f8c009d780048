/*
 * Checks runtime permissions and asks only for the missing ones. checkMorePermissions filters the
 * given names down to those not yet held. checkAndRequestMorePermissions then either runs the
 * callback at once, when nothing is missing, or opens the system request for the missing names.
 * The user's answer comes back in the activity's onRequestPermissionsResult under the given
 * requestCode, not through the callback.
 */
package com.norvador.pos.Permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查与申请
 */
public class PermissionUtil {

    /**
     * 返回尚未授予的权限
     */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        // Keeps the input order; a name given twice and not granted is listed twice.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 权限都已授予时回调callBack，否则向用户申请未授予的权限（结果在界面的onRequestPermissionsResult中处理）
     */
    public static void checkAndRequestMorePermissions(Context context, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        List<String> denied = checkMorePermissions(context, permissions);
        if (denied.isEmpty()) {
            if (callBack != null) {
                callBack.onHasPermission();
            }
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Called only when every permission is already held; a request the user later grants never
     * reaches it.
     */
    public interface PermissionRequestSuccessCallBack {
        /**
         * 已有全部权限
         */
        void onHasPermission();
    }
}
