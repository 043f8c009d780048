/*
 * Reports whether a given accessibility service is switched on in system settings, and opens the
 * system accessibility settings screen so the user can turn it on.
 */
package com.norvador.pos.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 无障碍服务（扫码服务）的开关检测与跳转
 */
public class AccessibilityUtil {

    /**
     * 指定的无障碍服务是否已开启
     */
    public static boolean isSettingOpen(Class<?> service, Context context) {
        // Any failure while reading the settings or building the component ends in the final
        // false, so callers only ever see on or off.
        try {
            int enable = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            if (enable != 1) {
                return false;
            }
            // The enabled list is one string of flattened component names joined by ':', for
            // example "pkg/pkg.Svc:other/other.Svc".
            String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (TextUtils.isEmpty(services)) {
                return false;
            }
            ComponentName target = new ComponentName(context, service);
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(services);
            while (splitter.hasNext()) {
                // unflattenFromString also reads the short "pkg/.Svc" form, so equals compares
                // full package and class names either way.
                ComponentName name = ComponentName.unflattenFromString(splitter.next());
                if (target.equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到无障碍设置界面
     */
    public static void jumpToSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
