package com.example.hehe.mymapdemo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are ISO-8601 text such as "2019-05-06T08:30:00.000Z"; request
 * cursors and ranges are epoch milliseconds written as text.
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Zoned forms come first. parse() stops once a pattern is used up, so "...ss.SSS" alone would
     * also accept "2019-05-06T08:30:00.000Z" and read it as local time. Read as UTC, that text
     * shows as "2019-05-06 16:30:00" in UTC+8.
     */
    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            DEFAULT_PATTERN
    };

    /**
     * Parses date text written in pattern and gives its epoch milliseconds as text, e.g.
     * ("2019-05-06", "yyyy-MM-dd") gives "1557072000000" in UTC+8. Text that does not match
     * gives "".
     */
    public static String Dataformat(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            // A new SimpleDateFormat per call, because instances are not thread-safe. An invalid
            // pattern throws IllegalArgumentException, which is not caught here.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A server time (ISO-8601, or epoch milliseconds as text) shown as "yyyy-MM-dd HH:mm:ss" in
     * local time.
     */
    public static String formatTimetoTime(String time) {
        return formatTimetoTime(time, DEFAULT_PATTERN);
    }

    /**
     * A server time (ISO-8601, or epoch milliseconds as text) shown in pattern in local time;
     * null or unreadable text gives "".
     */
    public static String formatTimetoTime(String time, String pattern) {
        Date date = parseServerTime(time);
        return date == null ? "" : getDateFormat(date, pattern);
    }

    private static Date parseServerTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String text = time.trim();
        // Digits only (no sign or point) are taken as epoch milliseconds.
        if (text.matches("\\d+")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : ISO_PATTERNS) {
            try {
                // Locale.US keeps parsing independent of the device language. Non-lenient parsing
                // rejects out-of-range fields such as month 13 instead of rolling them over.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public static String getDateFormat(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Number of days in the month (1-12) of the year.
     */
    public static int getDayNumofMon(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clears the current day and time. Otherwise, on the 31st, setting February would roll
        // over into March. Example: (2020, 2) gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day label of a check-in time (epoch ms): "今天", "昨天", else "MM月dd日" (with the year when it
     * is not this year).
     */
    public static String getSpeacialTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // A time in the future gives a negative count and falls through to the date forms.
        int days = daysBetween(then, now);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return getDateFormat(then.getTime(), "MM月dd日");
        }
        return getDateFormat(then.getTime(), "yyyy年MM月dd日");
    }

    /**
     * Time of a notice, relative to today: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year,
     * else "yyyy-MM-dd HH:mm".
     */
    public static String getTimestampString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int days = daysBetween(then, now);
        if (days == 0) {
            return getDateFormat(date, "HH:mm");
        } else if (days == 1) {
            return getDateFormat(date, "昨天 HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return getDateFormat(date, "MM-dd HH:mm");
        }
        return getDateFormat(date, "yyyy-MM-dd HH:mm");
    }

    /** Whole calendar days from the day of "from" to the day of "to". */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            // Both ends set to noon, so a 23- or 25-hour day at a daylight-saving change still
            // rounds to a whole day. For example, 23:50 to 00:10 the next day counts as 1.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }
}
