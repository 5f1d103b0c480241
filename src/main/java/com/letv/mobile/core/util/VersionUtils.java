package com.letv.mobile.core.util;

import android.os.Build;

public final class VersionUtils {

    /**
     * True when the system's version, such as "5.0.124D" (numbers, then a branch letter), is at
     * least one of the given versions of the same branch. A system version of another form is
     * not supported.
     */
    public static boolean isSupportedVersion(String[] versions) {
        String current = Build.DISPLAY == null ? "" : Build.DISPLAY.trim();
        for (String version : versions) {
            if (compare(current, version) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares two versions of one branch part by part; -1 when they are not comparable.
     */
    private static int compare(String current, String version) {
        String pattern = "^[0-9]+(\\.[0-9]+)*[A-Za-z]$";
        if (!current.matches(pattern) || !version.matches(pattern)
                || current.charAt(current.length() - 1) != version.charAt(version.length() - 1)) {
            return -1;
        }
        String[] a = current.substring(0, current.length() - 1).split("\\.");
        String[] b = version.substring(0, version.length() - 1).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
