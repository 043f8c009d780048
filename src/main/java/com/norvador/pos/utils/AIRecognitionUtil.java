/*
 * Two static checks: whether a yyyy-MM-dd date string has already passed, with blank or unparsable
 * input counted as passed, and whether a package name is among the apps installed on the device.
 */
package com.norvador.pos.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norvador.poslib.utils.LogToFileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AIRecognitionUtil {
    /**
     * 验证是否过期
     */
    public static boolean checkIsOverDate(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }

        // Parsing gives midnight of that day in the default time zone.
        SimpleDateFormat desdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = desdf.parse(string);
            // Any moment after that midnight counts as expired, so the result is already true
            // during the given day itself.
            return new Date().getTime() > d.getTime();
        } catch (ParseException e) {
            LogToFileUtils.getInstance().write("AI识别有效日期解析异常");
            return true;
        }
    }

    /**
     * 检测应用是否安装
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only; a null or empty list means not installed,
        // otherwise the list is scanned in order for an exact name match.
        List<PackageInfo> info = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (info == null || info.isEmpty()) {
            return false;
        }
        for (int i = 0; i < info.size(); i++) {
            // 循环判断是否存在指定包名
            if (pkgName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }
}
