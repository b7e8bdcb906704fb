package com.galvibex.android.app.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the server's timestamps ("2024-03-12T10:00:00+00:00", as in core.utils.DateUtils, read with the
 * ISO offset letter X) the way the lists and timers show them. Unparseable input gives "" for texts and 0
 * for amounts of time. The older code names it TimeFormatter (which extends it, adding nothing).
 */
public class DateFormatter {
    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    protected DateFormatter() {}

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat df = new SimpleDateFormat(SERVER_PATTERN, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df;
    }

    static Date parse(String date) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            return serverFormat().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Now, in the server's format. */
    public static String now() {
        return serverFormat().format(new Date());
    }

    // The older sign-up and challenge screens' names for now()
    public static String getCurrentTime() {
        return now();
    }

    public static String currentTime() {
        return now();
    }

    /** "12 Mar 2024". */
    public static String format(String date) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(d);
    }

    /** "12/03/2024". */
    public static String formatDate(String date) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(d);
    }

    /** The clock time for a date of today ("14:05"), else the day ("12 Mar"). */
    public static String formatTime(String date) {
        Date d = parse(date);
        if (d == null) return "";
        String pattern = isSameDay(d, new Date()) ? "HH:mm" : "d MMM";
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }

    /** Time since the date: "now", "5m", "3h", "2d", then the day ("12 Mar 2024"). */
    public static String formatTimeAgo(String date) {
        Date d = parse(date);
        if (d == null) return "";
        long ago = System.currentTimeMillis() - d.getTime();
        if (ago < MINUTE) return "now";
        if (ago < HOUR) return (ago / MINUTE) + "m";
        if (ago < DAY) return (ago / HOUR) + "h";
        if (ago < 7 * DAY) return (ago / DAY) + "d";
        return format(date);
    }

    /** As formatTimeAgo, with "ago": "5m ago"; "just now" under a minute. */
    public static String formatRelativeTime(String date) {
        String ago = formatTimeAgo(date);
        if (ago.isEmpty()) return ago;
        if (ago.equals("now")) return "just now";
        return Character.isDigit(ago.charAt(0)) && !ago.contains(" ") ? ago + " ago" : ago;
    }

    /** When a profile was last seen: "Active 5m ago". */
    public static String formatLastActivity(String date) {
        String ago = formatRelativeTime(date);
        return ago.isEmpty() ? "" : "Active " + ago;
    }

    /** Time to the date: "1d 2h", "2h 5m", "5m", "<1m"; "" once it has passed. */
    public static String formatTimeLeft(String date) {
        long left = millisUntil(date);
        if (left <= 0) return "";
        long days = left / DAY, hours = left % DAY / HOUR, minutes = left % HOUR / MINUTE;
        if (days > 0) return days + "d " + hours + "h";
        if (hours > 0) return hours + "h " + minutes + "m";
        if (minutes > 0) return minutes + "m";
        return "<1m";
    }

    public static String formatTimeLeft(Context context, String date) {
        return formatTimeLeft(date);
    }

    /** The end of a battle: "Ends in 1d 2h", or "Ended". */
    public static String formatFinishDate(String date) {
        String left = formatTimeLeft(date);
        return left.isEmpty() ? "Ended" : "Ends in " + left;
    }

    /** Milliseconds from now to the date; negative once passed, 0 when unparseable. */
    public static long millisUntil(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime() - System.currentTimeMillis();
    }

    // The battle tags count down to an end time given in epoch milliseconds.
    public static long millisUntil(long endTime) {
        return endTime - System.currentTimeMillis();
    }

    public static long getMillisUntil(String date) {
        return millisUntil(date);
    }

    public static long secondsUntil(String date) {
        return millisUntil(date) / SECOND;
    }

    public static long getSecondsUntil(String date) {
        return secondsUntil(date);
    }

    /** Seconds from now to the date, never below 0. */
    public static long getSecondsFromNow(String date) {
        return Math.max(0, secondsUntil(date));
    }

    /** A count of seconds given as text ("3600"), or the seconds left to a timestamp. */
    public static long parseSeconds(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return getSecondsFromNow(value);
        }
    }

    /** Both timestamps fall on the same day (device time zone). */
    public static boolean isSameDay(String first, String second) {
        Date a = parse(first), b = parse(second);
        return a != null && b != null && isSameDay(a, b);
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance(), cb = Calendar.getInstance();
        ca.setTime(a);
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** Negative, 0 or positive as the first timestamp is before, at or after the second. */
    public static int compareDates(String first, String second) {
        Date a = parse(first), b = parse(second);
        if (a == null || b == null) return 0;
        return a.compareTo(b);
    }
}
