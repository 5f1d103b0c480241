/*
 * Gives the core module's date and time text resources fixed names, so display code can look the
 * strings up through these fields instead of through R directly.
 */
package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源: the date texts that PlayerPanel reads.
 */
public final class StringIds {
    /**
     * Relative times: just now, and minutes or hours before now.
     */
    public static final int justNow = R.string.core_just_now;
    public static final int minutesAgo = R.string.core_minutes_ago;
    public static final int hoursAgo = R.string.core_hours_ago;
    /**
     * Days named relative to today, from two days back to two days ahead.
     */
    public static final int today = R.string.core_today;
    public static final int yesterday = R.string.core_yesterday;
    public static final int dayBeforeYesterday = R.string.core_day_before_yesterday;
    public static final int tomorrow = R.string.core_tomorrow;
    public static final int dayAfterTomorrow = R.string.core_day_after_tomorrow;
    /**
     * Parts of the day, from morning to midnight.
     */
    public static final int morning = R.string.core_morning;
    public static final int noon = R.string.core_noon;
    public static final int afternoon = R.string.core_afternoon;
    public static final int evening = R.string.core_evening;
    public static final int midnight = R.string.core_midnight;
    /**
     * Format patterns, with the am and pm markers between them.
     */
    public static final int dateTimePattern = R.string.core_date_time_pattern;
    public static final int am = R.string.core_am;
    public static final int pm = R.string.core_pm;
    public static final int shortDatePattern = R.string.core_short_date_pattern;
    /**
     * Weekday names, starting from Sunday.
     */
    public static final int sunday = R.string.core_sunday;
    public static final int monday = R.string.core_monday;
    public static final int tuesday = R.string.core_tuesday;
    public static final int wednesday = R.string.core_wednesday;
    public static final int thursday = R.string.core_thursday;
    public static final int friday = R.string.core_friday;
    public static final int saturday = R.string.core_saturday;
}
