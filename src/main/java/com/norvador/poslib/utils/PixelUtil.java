/*
 * Device facts: app version, MAC addresses (the POS machine is registered under them) and sp/px
 * conversion.
 */
package com.norvador.poslib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class PixelUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** MAC of the Wi-Fi interface (wlan0); a wired till without Wi-Fi answers with its eth0 MAC. */
    public static String getMac() {
        String mac = getMACAddress("wlan0");
        return TextUtils.isEmpty(mac) ? getMACAddress("eth0") : mac;
    }

    /** MAC of the named interface as upper-case "AA:BB:…", or "" when the interface is absent. */
    public static String getMACAddress(String interfaceName) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
        }
        return "";
    }

    /** The address the machine registers with: the wired (eth0) MAC when known, else the Wi-Fi one. */
    public static String getUploadMac(String mac, String macEth0) {
        if (!TextUtils.isEmpty(macEth0)) {
            return macEth0;
        }
        return mac == null ? "" : mac;
    }

    public static int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }
}
