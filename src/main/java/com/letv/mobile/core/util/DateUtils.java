package com.letv.mobile.core.util;

import android.annotation.SuppressLint;

import com.letv.mobile.core.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every string field below is read from resources when the class first loads, so AppContext must
 * already hold a context by then.
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    private static final String textA = AppContext.getContext().getResources()
            .getString(StringIds.textA);

    private static final String textB = AppContext.getContext().getResources()
            .getString(StringIds.textB);

    private static final String textC = AppContext.getContext().getResources()
            .getString(StringIds.textC);

    private static final String textD = AppContext.getContext().getResources()
            .getString(StringIds.textD);

    private static final String textE = AppContext.getContext().getResources()
            .getString(StringIds.textE);

    private static final String textF = AppContext.getContext().getResources()
            .getString(StringIds.textF);

    private static final String textG = AppContext.getContext().getResources()
            .getString(StringIds.textG);

    private static final String textH = AppContext.getContext().getResources()
            .getString(StringIds.textH);

    private static final String textI = AppContext.getContext().getResources()
            .getString(StringIds.textI);

    private static final String textJ = AppContext.getContext().getResources()
            .getString(StringIds.textJ);

    private static final String textK = AppContext.getContext().getResources()
            .getString(StringIds.textK);

    private static final String textL = AppContext.getContext().getResources()
            .getString(StringIds.textL);

    private static final String textM = AppContext.getContext().getResources()
            .getString(StringIds.textM);

    private static final String dateTimePattern = AppContext.getContext()
            .getResources().getString(StringIds.dateTimePattern);

    private static final String textO = AppContext.getContext().getResources()
            .getString(StringIds.textO);

    private static final String textP = AppContext.getContext().getResources()
            .getString(StringIds.textP);

    private static final String shortDatePattern = AppContext.getContext()
            .getResources().getString(StringIds.shortDatePattern);

    private static final String textR = AppContext.getContext().getResources()
            .getString(StringIds.textR);

    private static final String textS = AppContext.getContext().getResources()
            .getString(StringIds.textS);

    private static final String textT = AppContext.getContext().getResources()
            .getString(StringIds.textT);

    private static final String textU = AppContext.getContext().getResources()
            .getString(StringIds.textU);

    private static final String textV = AppContext.getContext().getResources()
            .getString(StringIds.textV);

    private static final String textW = AppContext.getContext().getResources()
            .getString(StringIds.textW);

    private static final String textX = AppContext.getContext().getResources()
            .getString(StringIds.textX);

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            dateTimePattern);

    /**
     * A new formatter per call keeps callers from sharing formatter state. Time is epoch
     * milliseconds; a malformed pattern throws IllegalArgumentException.
     */
    public static String formatWithPattern(final long time, final String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        String date = dateFormat.format(time);
        return date;
    }

    /**
     * A null time gives an empty string, not an exception. The pattern comes from resources, so
     * its output depends on the resource text.
     */
    public static String formatDate(final Long time) {
        if (time != null) {
            Date date = new Date(time);
            return new SimpleDateFormat(shortDatePattern).format(date);
        }
        return "";

    }

    /**
     * Fixed pattern, default locale and time zone; for example, epoch 0 in UTC gives "1970-01-01
     * 00:00:00".
     */
    public static String formatDateTime(final Date time) {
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
     * 24-hour clock in the default time zone, so 13:05 stays "13:05" and is never "1:05".
     */
    public static String formatHourMinute(final long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
