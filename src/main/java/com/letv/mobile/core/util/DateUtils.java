/*
 * Formats millisecond times and Dates as text, and counts calendar days between two Calendars.
 * Every static field reads a localized string from AppContext's resources when the class first
 * loads, so AppContext must already hold a context (ActionDispatcher.init sets it) before any
 * method here is called. formatTime goes through one shared formatter built from the resource
 * pattern. The other formatters are built per call. daysBetween turns each Calendar into a local
 * day number through dayNumber and subtracts.
 */
package com.letv.mobile.core.util;

import android.annotation.SuppressLint;

import com.letv.mobile.core.StringIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    /**
     * Static initializers run top to bottom at class load, each calling getResources once; a
     * context missing at that moment makes the load fail.
     */
    private static final String justNow = AppContext.getContext().getResources()
            .getString(StringIds.justNow);

    private static final String minutesAgo = AppContext.getContext().getResources()
            .getString(StringIds.minutesAgo);

    private static final String hoursAgo = AppContext.getContext().getResources()
            .getString(StringIds.hoursAgo);

    private static final String today = AppContext.getContext().getResources()
            .getString(StringIds.today);

    private static final String yesterday = AppContext.getContext().getResources()
            .getString(StringIds.yesterday);

    private static final String dayBeforeYesterday = AppContext.getContext().getResources()
            .getString(StringIds.dayBeforeYesterday);

    private static final String tomorrow = AppContext.getContext().getResources()
            .getString(StringIds.tomorrow);

    private static final String dayAfterTomorrow = AppContext.getContext().getResources()
            .getString(StringIds.dayAfterTomorrow);

    private static final String morning = AppContext.getContext().getResources()
            .getString(StringIds.morning);

    private static final String noon = AppContext.getContext().getResources()
            .getString(StringIds.noon);

    private static final String afternoon = AppContext.getContext().getResources()
            .getString(StringIds.afternoon);

    private static final String evening = AppContext.getContext().getResources()
            .getString(StringIds.evening);

    private static final String midnight = AppContext.getContext().getResources()
            .getString(StringIds.midnight);

    /**
     * Must stay declared above dateFormat: static fields initialize in textual order, so moving it
     * below would hand a null pattern to the SimpleDateFormat constructor.
     */
    private static final String dateTimePattern = AppContext.getContext()
            .getResources().getString(StringIds.dateTimePattern);

    private static final String am = AppContext.getContext().getResources()
            .getString(StringIds.am);

    private static final String pm = AppContext.getContext().getResources()
            .getString(StringIds.pm);

    private static final String shortDatePattern = AppContext.getContext()
            .getResources().getString(StringIds.shortDatePattern);

    private static final String sunday = AppContext.getContext().getResources()
            .getString(StringIds.sunday);

    private static final String monday = AppContext.getContext().getResources()
            .getString(StringIds.monday);

    private static final String tuesday = AppContext.getContext().getResources()
            .getString(StringIds.tuesday);

    private static final String wednesday = AppContext.getContext().getResources()
            .getString(StringIds.wednesday);

    private static final String thursday = AppContext.getContext().getResources()
            .getString(StringIds.thursday);

    private static final String friday = AppContext.getContext().getResources()
            .getString(StringIds.friday);

    private static final String saturday = AppContext.getContext().getResources()
            .getString(StringIds.saturday);

    /**
     * Built once with the default locale and time zone in force at class load; later changes to
     * either do not reach it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            dateTimePattern);

    /**
     * The long is boxed, and SimpleDateFormat.format(Object) reads a Number as epoch milliseconds.
     */
    public static String formatWithPattern(final long time, final String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String date = dateFormat.format(time);
        return date;
    }

    /**
     * A null time gives an empty string rather than an exception.
     */
    public static String formatDate(final Long time) {
        if (time != null) {
            Date date = new Date(time);
            return new SimpleDateFormat(shortDatePattern).format(date);
        }
        return "";

    }

    public static String formatDateTime(final Date time) {
        // Fixed 24-hour layout, so an afternoon time such as 13:05:09 prints as "… 13:05:09", not
        // "1:05:09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return format.format(time);
    }

    /**
     * A null time gives an empty string; otherwise the date-time pattern from resources.
     */
    public static String formatTime(final Long time) {
        if (time != null) {
            return dateFormat.format(new Date(time));
        }
        return "";
    }

    public static Date toDate(final long time) {
        return new Date(time);
    }

    /**
     * Uses the default time zone; 0 ms prints as "08:00" on a device set to UTC+8.
     */
    public static String formatHourMinute(final long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Calendar days from one time to another in the time's own zone, not 24-hour spans: 23:50
     * today to 00:10 tomorrow is 1, and December 31 to January 1 is 1 as well.
     */
    public static int daysBetween(final Calendar from, final Calendar to) {
        // Whole-day difference, negative when to is earlier than from.
        return (int) (dayNumber(to) - dayNumber(from));
    }

    private static long dayNumber(final Calendar calendar) {
        // Shifts UTC millis to local wall-clock millis using the Calendar's own zone and daylight
        // offsets: in UTC+8, 00:10 local is 16:10 UTC the previous day, and adding 8 hours puts it
        // back on the local day.
        final long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET);
        // floorDiv, not plain division, so a local time 1 ms before the epoch falls on day -1
        // instead of rounding to day 0.
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
