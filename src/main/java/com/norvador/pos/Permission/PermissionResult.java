/*
 * Reduces the arrays delivered to onRequestPermissionsResult to one answer. A single lazily
 * created RequestPermissionsResult instance reports whether every requested permission was
 * granted.
 */
package com.norvador.pos.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 权限申请结果
 */
public class PermissionResult {

    /**
     * 处理onRequestPermissionsResult的结果
     */
    public static class RequestPermissionsResult {

        private static RequestPermissionsResult instance;

        private RequestPermissionsResult() {
        }

        /**
         * synchronized, so two threads calling at the same moment still share one instance.
         */
        public static synchronized RequestPermissionsResult getInstance() {
            if (instance == null) {
                instance = new RequestPermissionsResult();
            }
            return instance;
        }

        /**
         * @return 申请的权限是否全部授予
         */
        public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
            // Null, empty or short grant arrays count as a refusal. An interrupted request arrives
            // with empty arrays, so it reads as not granted.
            if (permissions == null || grantResults == null || grantResults.length == 0
                    || grantResults.length < permissions.length) {
                return false;
            }
            // One non-granted entry is enough: grants {0, -1} give false, since PERMISSION_GRANTED
            // is 0 and PERMISSION_DENIED is -1.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
