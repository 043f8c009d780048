/*
 * Date and time helpers. Date-times travel as "yyyy-MM-dd HH:mm:ss" strings, dates as
 * "yyyy-MM-dd" and business days as "yyyyMMdd". The methods are static; getInstance exists because
 * many callers reach them through it. Parse failures give 0, null or false instead of throwing.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    private static final TimeUtil INSTANCE = new TimeUtil();
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static TimeUtil getInstance() {
        return INSTANCE;
    }

    private static SimpleDateFormat fmt(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Parses with the pattern that fits the text: date-time, date, or business day. */
    private static Date parseFlexible(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String t = text.trim();
        String pattern;
        if (t.length() >= 19) {
            pattern = DATE_TIME;
            t = t.substring(0, 19);
        } else if (t.length() == 8 && t.indexOf('-') < 0) {
            pattern = "yyyyMMdd";
        } else if (t.length() > 10) {
            pattern = "yyyy-MM-dd HH:mm";
        } else {
            pattern = DATE;
        }
        try {
            return fmt(pattern).parse(t);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return fmt(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar zero(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowDateString() {
        return fmt(DATE_TIME).format(new Date());
    }

    public static String getNowDateString(String pattern) {
        return fmt(pattern).format(new Date());
    }

    public static String getCurrDateSelfType(String pattern) {
        return getNowDateString(pattern);
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return fmt(pattern).format(date);
    }

    public static Date stringToDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a shorter date form) to epoch millis; 0 when it does not parse. */
    public static long dateToStamp(String text) {
        Date d = parseFlexible(text);
        return d == null ? 0 : d.getTime();
    }

    public static long dateToStamp(String text, String pattern) {
        Date d = parse(text, pattern);
        return d == null ? 0 : d.getTime();
    }

    public static long dateToStamp3(String text, String pattern) {
        return dateToStamp(text, pattern);
    }

    public static String stampToDate(long millis) {
        return fmt(DATE_TIME).format(new Date(millis));
    }

    public static String stampToDateOnly(long millis) {
        return fmt(DATE).format(new Date(millis));
    }

    public static String stampToTime(String millis) {
        try {
            return fmt(DATE_TIME + ".SSS").format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * Payment signatures carry the request date as it was sent; this is the one place that
     * decides that text, so the sign and the body agree.
     */
    public static String getStringTime(String date) {
        return date == null ? "" : date.trim();
    }

    public static String getTodayZeroString() {
        return fmt(DATE).format(new Date()) + " 00:00:00";
    }

    public static Date getTodayZeroDate() {
        return zero(new Date()).getTime();
    }

    public static Date initDateByDay() {
        return getTodayZeroDate();
    }

    /** The date n days after the given date (either form), as "yyyy-MM-dd". */
    public static String getNDaysDate(String date, int n) {
        Date d = parseFlexible(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt(DATE).format(c.getTime());
    }

    public static String getNDaysDate(String date, String pattern, int n) {
        Date d = parse(date, pattern);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt(pattern).format(c.getTime());
    }

    /** Short "MM-dd" label of the day n days after the given date, used on day buttons. */
    public static String getNDays(String date, int n) {
        Date d = parseFlexible(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt("MM-dd").format(c.getTime());
    }

    /** The date-time n days after the given one, as "yyyy-MM-dd HH:mm:ss". */
    public static String getLaterDate(String date, int n) {
        Date d = parseFlexible(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, n);
        return fmt(DATE_TIME).format(c.getTime());
    }

    public static String getYesterdayDate(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return fmt(pattern).format(c.getTime());
    }

    public static String getTomorrowString(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return fmt(pattern).format(c.getTime());
    }

    /** Monday of the current week. */
    public static String getWeekStartDate(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -getWeekOfDateCurrentTimeFromMonday());
        return fmt(pattern).format(c.getTime());
    }

    /** Sunday of the current week. */
    public static String getWeekEndDate(String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 6 - getWeekOfDateCurrentTimeFromMonday());
        return fmt(pattern).format(c.getTime());
    }

    public static String getFirstOfMonth(String pattern) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return fmt(pattern).format(c.getTime());
    }

    public static String getCurrentMonthLastDay(String pattern) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return fmt(pattern).format(c.getTime());
    }

    /** Day of week counted from Monday: Monday 0 … Sunday 6. */
    public static int getWeekOfDateCurrentTimeFromMonday() {
        int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return (dow + 5) % 7;
    }

    public static String getWeekOfDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Whole days from d1 to d2 (calendar days, d2 later gives a positive number). */
    public static int daysBetween(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return 0;
        }
        Calendar c1 = zero(d1);
        Calendar c2 = zero(d2);
        long a = c1.getTimeInMillis() + c1.getTimeZone().getOffset(c1.getTimeInMillis());
        long b = c2.getTimeInMillis() + c2.getTimeZone().getOffset(c2.getTimeInMillis());
        return (int) ((b - a) / (24L * 3600 * 1000));
    }

    public static long hoursBetween(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return 0;
        }
        return (d2.getTime() - d1.getTime()) / (3600L * 1000);
    }

    /**
     * Time from the given moment until now in the unit of a Calendar field (Calendar.HOUR for
     * hours, MINUTE, SECOND or DAY_OF_MONTH); an unparsable time counts as now.
     */
    public static long timeFromNow(String time, String pattern, int calendarField) {
        Date d = parse(time, pattern);
        if (d == null) {
            return 0;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        switch (calendarField) {
            case Calendar.SECOND:
                return diff / 1000;
            case Calendar.MINUTE:
                return diff / (60L * 1000);
            case Calendar.DAY_OF_MONTH:
                return diff / (24L * 3600 * 1000);
            default:
                return diff / (3600L * 1000);
        }
    }

    /** Days until the next birthday (0 when it is today); -1 when the birth date is unreadable. */
    public static int getBirthFromNow(String birth) {
        Date d = parseFlexible(birth);
        if (d == null) {
            return -1;
        }
        Calendar b = Calendar.getInstance();
        b.setTime(d);
        Calendar today = zero(new Date());
        Calendar next = zero(new Date());
        next.set(Calendar.MONTH, b.get(Calendar.MONTH));
        next.set(Calendar.DAY_OF_MONTH, Math.min(b.get(Calendar.DAY_OF_MONTH), next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (next.before(today)) {
            next.add(Calendar.YEAR, 1);
        }
        return daysBetween(today.getTime(), next.getTime());
    }

    public static Date getPriceDateByString(String text) {
        return parseFlexible(text);
    }

    public static String getYY_MM_DD(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    /**
     * Normalises a coupon time from the coupon service to "yyyy-MM-dd HH:mm:ss": epoch millis, ISO
     * form with 'T' and an optional zone, or already in the local form.
     */
    public static String dealDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String t = text.trim();
        if (t.matches("^\\d{10,13}$")) {
            long v = Long.parseLong(t);
            return stampToDate(t.length() == 10 ? v * 1000 : v);
        }
        if (t.contains("T")) {
            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
            for (String p : patterns) {
                try {
                    SimpleDateFormat f = fmt(p);
                    if (!p.endsWith("X")) {
                        f.setTimeZone(TimeZone.getDefault());
                    }
                    return stampToDate(f.parse(t).getTime());
                } catch (ParseException ignored) {
                }
            }
        }
        return t;
    }

    /** True when now lies between start and the end of the end day (either may be empty). */
    public static boolean isActionEffectiveDate(Date now, String start, String end) {
        Date s = parseFlexible(start);
        Date e = parseFlexible(end);
        if (s != null && now.before(s)) {
            return false;
        }
        if (e != null) {
            if (end.trim().length() <= 10) {
                Calendar c = zero(e);
                c.add(Calendar.DAY_OF_MONTH, 1);
                return now.before(c.getTime());
            }
            return !now.after(e);
        }
        return true;
    }

    /** True when the given date is not earlier than now. */
    public static boolean isaboveNowDate(Date now, String date) {
        Date d = parseFlexible(date);
        return d != null && !d.before(now);
    }

    /**
     * Whether today lies in a policy's date range, honouring its repeat rule: without a repeat
     * type the range is taken as it is; with "每天"/"每周"/"每月"/"每年" (or "按…") the range of
     * from..to repeats at that period from the start date until repeatEnd (if given).
     */
    public static boolean currentDateContain(String from, String to, String repeatType, String repeatEnd) {
        Date f = parseFlexible(from);
        Date t = parseFlexible(to);
        Calendar today = zero(new Date());
        if (f == null || t == null) {
            if (f != null) {
                return !today.before(zero(f));
            }
            return t == null || !today.after(zero(t));
        }
        Calendar rangeFrom = zero(f);
        Calendar rangeTo = zero(t);
        if (today.before(rangeFrom)) {
            return false;
        }
        if (!today.after(rangeTo)) {
            return true;
        }
        if (TextUtils.isEmpty(repeatType)) {
            return false;
        }
        Date end = parseFlexible(repeatEnd);
        if (end != null && today.after(zero(end))) {
            return false;
        }
        int field;
        if (repeatType.contains("天") || repeatType.contains("日")) {
            return true;
        } else if (repeatType.contains("周")) {
            int span = daysBetween(rangeFrom.getTime(), rangeTo.getTime());
            int offset = daysBetween(rangeFrom.getTime(), today.getTime()) % 7;
            return offset <= span;
        } else if (repeatType.contains("月")) {
            field = Calendar.MONTH;
        } else if (repeatType.contains("年")) {
            field = Calendar.YEAR;
        } else {
            return false;
        }
        Calendar periodFrom = (Calendar) rangeFrom.clone();
        Calendar periodTo = (Calendar) rangeTo.clone();
        int n = 0;
        while (!periodFrom.after(today)) {
            if (!today.after(periodTo)) {
                return true;
            }
            n++;
            periodFrom = (Calendar) rangeFrom.clone();
            periodTo = (Calendar) rangeTo.clone();
            periodFrom.add(field, n);
            periodTo.add(field, n);
        }
        return false;
    }
}
