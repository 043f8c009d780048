/*
 * Static helpers that query the package manager for this app's or another app's version, label,
 * APK path and install state. They also start or bind other components by action and package, put
 * a service in the foreground with a low-importance notification channel, and read or write small
 * text files. Lookups on another package return an empty string, false or null instead of throwing
 * when the name is empty or the package is not installed. launchRemoteSlave routes a SlaveInfo to
 * the service or activity launcher, and both launchers build their intent through getIntent.
 */
package com.alipay.iot.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.alipay.iot.master.SlaveInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class AlipayIoTServiceUtil {

    private static final String TAG = AlipayIoTServiceUtil.class.getSimpleName();

    public static String getServicePackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns the APK path of the calling app itself; the overload taking pkgName does the same
     * for any installed package.
     */
    public static String getRollbackFilePath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getVersionName(Context context) {

        PackageInfo packageInfo = getPackageInfo(context);

        if (packageInfo != null) {
            return packageInfo.versionName;
        } else {
            // An empty string, not null, signals that the app's own package info could not be
            // read, either from a null context or a failed lookup.
            return "";
        }
    }

    public static String getVersionNameFromPackage(Context context, String pkgName) {
        String versionName = "";
        if (pkgName == null || pkgName.isEmpty()) {
            return versionName;
        }

        PackageManager pm = context.getPackageManager();

        // A package that is not installed makes getPackageInfo throw NameNotFoundException; it is
        // logged and the empty default is returned.
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package version name error: " + e.getMessage());
        }

        return versionName;
    }

    public static String getVersionCodeFromPackage(Context context, String pkgName) {
        String versionCode = "";
        if (pkgName == null || pkgName.isEmpty()) {
            return versionCode;
        }

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            // pi 不为null 表示已安装，获取versionCode
            if (pi != null) {
                // versionCode is an int, so it is returned as decimal text; for example, 42
                // becomes "42".
                versionCode = String.valueOf(pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package versionCode error: " + e.getMessage());
        }

        return versionCode;
    }

    public static boolean isSystemPreloadApp(Context context, String pkgName) {
        boolean isSystemApp = false;
        if (pkgName == null || pkgName.isEmpty()) {
            return isSystemApp;
        }

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            // pi 不为null 表示已安装，并且判断是否是系统app
            if (pi != null) {
                // FLAG_SYSTEM marks an app in the system image; either of the two bits being set
                // is enough to count the package as preloaded.
                if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                        (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    isSystemApp = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AlipayIoTLogger.e(TAG, " Get target package versionCode error: " + e.getMessage());
        }

        return isSystemApp;
    }

    public static String getAppNameFromPackage(Context context, String packageSource) {
        String appName = "";
        if (packageSource == null || packageSource.isEmpty()) {
            return appName;
        }

        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses an APK file rather than an installed package, so
        // packageSource is a file path, not a package name.
        PackageInfo pi = pm.getPackageArchiveInfo(packageSource, PackageManager.GET_ACTIVITIES);

        if (pi != null) {
            try {
                ApplicationInfo appInfo = pi.applicationInfo;
                // Pointing sourceDir and publicSourceDir at the archive file lets loadLabel
                // resolve the label from that APK's own resources.
                appInfo.sourceDir = packageSource;
                appInfo.publicSourceDir = packageSource;
                appName = appInfo.loadLabel(pm).toString();
            } catch (Exception e) {
                AlipayIoTLogger.e(TAG, " Get target package app name error: " + e.getMessage());
            }
        }

        return appName;
    }

    /**
     * Returns null, not an empty string, when the name is empty, the package is absent or it has
     * no sourceDir, so callers must check for null.
     */
    public static String getRollbackFilePath(Context context, String pkgName) {

        if (pkgName == null || pkgName.isEmpty()) {
            return null;
        }

        String resPath = null;

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            if (pi != null && pi.applicationInfo != null && pi.applicationInfo.sourceDir != null) {
                resPath = pi.applicationInfo.sourceDir;
            }
        } catch (Exception e) {
            AlipayIoTLogger.e(TAG, " Get target package file path error: " + e.getMessage());
        }
        return resPath;
    }

    /**
     * Used by getVersionName; looks up the calling app's own package with no extra flags and
     * yields null on a null context or a failed lookup.
     */
    private static PackageInfo getPackageInfo(Context context) {

        PackageInfo packageInfo;

        if (context == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            AlipayIoTLogger.e(TAG, " Get target package info error: " + e.getMessage());
        }

        return packageInfo;
    }

    public static void setAsForegroundService(Service service) {
        if (service == null) {
            return;
        }
        // The service's hashCode serves as both the notification ID and the channel ID, and its
        // class simple name as the channel name.
        setAsForegroundService(service,service.hashCode(),service.getClass().getSimpleName());
    }

    public static void setAsForegroundService(Service service,int serviceID,String channelName) {
        if (service == null) {
            return;
        }
        try {
            // From Android O a notification must belong to a channel, so one named channelName is
            // created with the numeric ID as its channel ID; an empty name ends the call without
            // going foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (TextUtils.isEmpty(channelName)) {
                    return;
                }
                String id = String.valueOf(serviceID);
                NotificationChannel channel = new NotificationChannel(id, channelName,
                        NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = (NotificationManager) service
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(service, id).build();
                service.startForeground(serviceID, notification);
            } else {
                // Before O no channel exists, and an empty Notification is passed.
                service.startForeground(serviceID, new Notification());
            }
        } catch (Exception e) {
            // Any failure here is only logged; the caller gets no return value or exception to
            // tell it the service did not go foreground.
            AlipayIoTLogger.e(TAG, e.getMessage());
        }
    }

    public static void launchRemoteSlave(Context context, SlaveInfo slaveInfo) {
        if (context == null || slaveInfo == null) {
            return;
        }

        // Slave types other than Service and Activity are ignored, and actName is used as the
        // intent action for both kinds.
        if (slaveInfo.slaveType == SlaveInfo.SlaveType.Service) {
            launchRemoteService(context, slaveInfo.actName, slaveInfo.pkgName);
        } else if (slaveInfo.slaveType == SlaveInfo.SlaveType.Activity) {
            launchRemoteActivity(context, slaveInfo.actName, slaveInfo.pkgName);
        }
    }

    public static void launchRemoteService(Context context, String action, String pkgName) {

        Intent intent = getIntent(context, action, pkgName);
        if (intent != null) {
            try {
                // On O and later startForegroundService is used, which obliges the started service
                // to call startForeground soon after, for example through setAsForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (SecurityException e) {
                AlipayIoTLogger.e(TAG, " Start remote service error: " + e.getMessage());
            }
        }
    }

    public static void launchRemoteActivity(Context context, String action, String pkgName) {

        Intent intent = getIntent(context, action, pkgName);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                AlipayIoTLogger.e(TAG, " Start remote activity error: " + e.getMessage());
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the target service if needed; a null connection or an incomplete
     * intent makes this a no-op, and the boolean result of bindService is not returned.
     */
    public static void bindRemoteService(Context context, String action, String pkgName,
                                         ServiceConnection conn) {

        Intent intent = getIntent(context, action, pkgName);
        if (intent != null && conn != null) {
            try {
                context.bindService(intent, conn, Service.BIND_AUTO_CREATE);
            } catch (Exception e) {

            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Scans the whole installed-package list for an exact name match; the activity and service
        // flags do not affect the match and only enlarge the data fetched.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        if (packages != null && packages.size() > 0) {
            for (PackageInfo info:packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent getIntent(Context context, String action, String pkgName) {

        // Returns null when any input is missing, which every launch and bind helper treats as
        // nothing to do.
        if (context == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(pkgName);
        // NEW_TASK lets startActivity run from a non-activity context; the flag is added to every
        // intent, including those used for services.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;

    }

    public static String getLoggerRoot() {
        // An empty type resolves to the top of shared external storage, and the fixed subpath is
        // appended to it.
        File file = Environment.getExternalStoragePublicDirectory("");
        return file.getAbsolutePath() + "/alipay/iotsdk";
    }

    /**
     * 文件写入
     */
    public static void writeToFile(String filePath, String content) throws IOException {

        File f = new File(filePath);
        // A missing file is created first; an existing file is then overwritten from the start,
        // because FileOutputStream opens without append mode.
        if (!f.isFile()) {
            f.createNewFile();
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
        try {
            // The content is written in the platform default charset, which readFile also uses.
            out.write(content.getBytes());
        } finally {
            out.close();
        }
    }

    /**
     * 读取文件
     * @param filePath：文件绝对路径
     * @return 文件内容
     */
    public static String readFile(String filePath){


        String fileContent = "";

        BufferedReader reader = null;

        try {
            File file = new File(filePath);
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // readLine strips line terminators, so the lines are joined with no separator; a file
            // holding "a\nb" yields "ab".
            while ((tempString = reader.readLine()) != null) {
                fileContent += tempString;
            }

            reader.close();
        } catch (IOException e) {
            // A missing or unreadable file is logged, and the method returns whatever was read so
            // far, or the empty string if nothing was read.
            AlipayIoTLogger.e(TAG, " readFile error: " + e.getMessage());
        } finally {
            // This second close covers the path where readLine threw before the close in the try;
            // on the success path, closing again has no further effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }

        return fileContent;
    }


}
