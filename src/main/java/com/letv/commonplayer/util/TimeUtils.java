package com.letv.commonplayer.util;

import java.util.Locale;

/**
 * A duration as the player shows it: mm:ss, or HH:mm:ss from an hour on.
 */
public final class TimeUtils {

    public static String formatDuration(long durationMillis) {
        long seconds = Math.max(0, durationMillis / 1000);
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
