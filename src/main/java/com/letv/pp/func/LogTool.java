package com.letv.pp.func;

import android.util.Log;

/**
 * Log lines of the CDE layer: a tag and a message, formatted with String.format when arguments
 * follow it.
 */
public final class LogTool {

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
