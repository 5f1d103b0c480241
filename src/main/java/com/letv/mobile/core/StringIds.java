package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源: the date texts that PlayerPanel reads.
 */
public final class StringIds {
    public static final int textA = R.string.core_just_now;
    public static final int textB = R.string.core_minutes_ago;
    public static final int textC = R.string.core_hours_ago;
    public static final int textD = R.string.core_today;
    public static final int textE = R.string.core_yesterday;
    public static final int textF = R.string.core_day_before_yesterday;
    public static final int textG = R.string.core_tomorrow;
    public static final int textH = R.string.core_day_after_tomorrow;
    public static final int textI = R.string.core_morning;
    public static final int textJ = R.string.core_noon;
    public static final int textK = R.string.core_afternoon;
    public static final int textL = R.string.core_evening;
    public static final int textM = R.string.core_midnight;
    public static final int dateTimePattern = R.string.core_date_time_pattern;
    public static final int textO = R.string.core_am;
    public static final int textP = R.string.core_pm;
    public static final int shortDatePattern = R.string.core_short_date_pattern;
    public static final int textR = R.string.core_sunday;
    public static final int textS = R.string.core_monday;
    public static final int textT = R.string.core_tuesday;
    public static final int textU = R.string.core_wednesday;
    public static final int textV = R.string.core_thursday;
    public static final int textW = R.string.core_friday;
    public static final int textX = R.string.core_saturday;
}
