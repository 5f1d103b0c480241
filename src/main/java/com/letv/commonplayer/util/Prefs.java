/*
 * Reads and writes single values in private SharedPreferences files, chosen by name on each call.
 * getBoolean gives false for a missing key. putInt writes with apply, so the value is visible at
 * once and saved to disk in the background.
 */
package com.letv.commonplayer.util;

import android.content.Context;

import com.letv.mobile.core.util.AppContext;

/**
 * The player's settings, kept in named SharedPreferences files.
 */
public final class Prefs {

    public static boolean getBoolean(String file, String key) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putInt(String file, String key, int value) {
        AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
