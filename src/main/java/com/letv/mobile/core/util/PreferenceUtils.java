/*
 * Wraps SharedPreferences in static typed getters and setters. init must run before any other
 * call: every method goes through the stored context, so without it they throw a
 * NullPointerException. Each call looks the file up by name in private mode. Writes use apply, so
 * a later read sees the value at once while the disk write happens in the background. A missing
 * key returns the given default.
 */
package com.letv.mobile.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed preferences. The (key, value) forms use the app's own file, named by init; the
 * (file, key, value) forms use the named file.
 */
public final class PreferenceUtils {
    private static Context context;
    private static String defaultFile;

    public static void init(Context context, String defaultFile) {
        // Keeps the application context, not the one passed, so an activity given here is not held
        // for the life of the process.
        PreferenceUtils.context = context.getApplicationContext();
        PreferenceUtils.defaultFile = defaultFile;
    }

    private static SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        putString(defaultFile, key, value);
    }

    public static String getString(String file, String key, String defValue) {
        return prefs(file).getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(defaultFile, key, defValue);
    }

    public static void putLong(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static void putLong(String key, long value) {
        putLong(defaultFile, key, value);
    }

    public static long getLong(String file, String key, long defValue) {
        return prefs(file).getLong(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getLong(defaultFile, key, defValue);
    }

    /**
     * The boolean and int forms have no file argument and always use the default file.
     */
    public static void putBoolean(String key, boolean value) {
        prefs(defaultFile).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(defaultFile).getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs(defaultFile).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs(defaultFile).getInt(key, defValue);
    }
}
