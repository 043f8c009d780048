/*
 * Answers two version questions and supplies a service-day count. isLessThanMinimumVersion
 * compares a built-in version string against LibConfig.LOW_VERSION, isLowVersion compares it
 * against the value from UserDao, and getYunServerDay reads YunServiceDaysImpl.
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.libconfig.LibConfig;

public class LowVersionCheck {


    private static LowVersionCheck instance;

    /**
     * Lazy singleton with no synchronization; the static methods do not use the instance.
     */
    public static LowVersionCheck getInstance() {
        if (instance == null) {
            instance = new LowVersionCheck();
        }
        return instance;
    }

    //当前版本是否低于最低版本
    public static boolean isLessThanMinimumVersion() {
        String minimumVersion = LibConfig.LOW_VERSION;
        if (TextUtils.isEmpty(minimumVersion)) {
            return false;
        }
        // Dots are stripped and the digit strings are compared character by character with
        // compareTo, not as numbers.
        String forcedNotUpgradedVersion = minimumVersion.replace(".", "");
        //当前版本号
        String currentVersion = "2023.09.15".replace(".", "");
        return currentVersion.compareTo(forcedNotUpgradedVersion) < 0;
    }

    public static boolean isLowVersion() {
        String lowVersion = UserDao.getLowVersion();
        try {
            if (!TextUtils.isEmpty(lowVersion)) {
                String[] ss = lowVersion.split("_");
                String[] nn = "2023.09.15".replace(".", "").split("_");
                // Characters 1 to 8 of the stored part before '_' (all of the dot-free built-in
                // part) are read as an integer, and the part
                // after '_' as a build number that defaults to "0". The result is true only when
                // the stored value is greater, first by that integer and then by build. Any index
                // or number-format failure is caught and gives false.
                String st = ss[0].substring(1, 9);
                String s_build = ss.length == 2 ? ss[1]:"0";

                String nt = nn[0];
                String n_build = nn.length == 2 ? nn[1]:"0";

                if (Integer.parseInt(st)>Integer.parseInt(nt)){
                    return true;
                }else if (Integer.parseInt(st)==Integer.parseInt(nt)){
                    if (Integer.parseInt(s_build)>Integer.parseInt(n_build)){
                        return true;
                    }else {
                        return false;
                    }
                }else {
                    return false;
                }

            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    public int getYunServerDay() {
        return YunServiceDaysImpl.getInstance().getBean() != null ? YunServiceDaysImpl.getInstance().getBean().getYunServiceDays() : 6;
    }
}
