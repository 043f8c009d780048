/*
 * Gives dates as yyyy-MM-dd strings, counted from the device's current day in its default time
 * zone.
 */
package com.norvador.pos.crash;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具：按 yyyy-MM-dd 格式取日期
 */
public class DateUtil {

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * 今天
     */
    public static String getToday() {
        return getOtherDay(0);
    }

    /**
     * 距今天 days 天的日期，负数为之前
     */
    public static String getOtherDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries across month and year ends, so -1 on the first of a month gives the
        // previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
