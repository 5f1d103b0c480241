/*
 * Sends messages to the Android log. Every static form ends in a call to android.util.Log, and
 * String.valueOf turns a null tag or message into the text "null" instead of failing. The instance
 * methods pass their bound tag to the static String forms.
 */
package com.letv.mobile.core.log;

import android.util.Log;

import com.letv.mobile.core.log.tag.LogTag;

/**
 * The app's logger: static forms taking a tag (a String or a LogTag), and an
 * instance form bound to one tag.
 */
public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String msg) {
        debug(this.tag, msg);
    }

    public void info(String msg) {
        info(this.tag, msg);
    }

    public void error(String msg) {
        error(this.tag, msg);
    }

    public void log(String msg) {
        log(this.tag, msg);
    }

    public void logMessage(String msg) {
        log(this.tag, msg);
    }

    public static void log(LogTag tag, String msg) {
        // A LogTag's toString becomes the Android tag, and its value goes in brackets before the
        // message; a null LogTag gives the tag "null" and the prefix "[null] ".
        log(tag == null ? null : tag.toString(), "[" + (tag == null ? null : tag.getValue()) + "] " + msg);
    }

    public static void debug(LogTag tag, String msg) {
        log(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
