/*
 * Filters messages by level and writes them to the Android log under the logger's module name,
 * adding a shared static prefix. Before the first message in the process, it writes a banner line
 * holding the time at which that logging instance was built.
 */
package com.letv.push.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PushLogger {
    private static String prefix = "";
    /**
     * Messages below INFO are dropped, so debug() prints nothing while this stays at its initial
     * value; no method in this class changes it.
     */
    private int minLevel = Log.INFO;
    String tag = "LETV_PUSH";
    private static boolean headerLogged = false;
    /**
     * Fields initialise in declaration order, so tag is already set when this banner is built;
     * formatDate is static, so it can run during instance initialisation.
     */
    String header = "**********" + tag + formatDate("yyyy-MM-dd HH:mm:ss") + "**********";
    private String moduleName = "LETV";
    private boolean enabled = true;

    @Deprecated
    public PushLogger() {
    }

    public PushLogger(String module) {
        this.moduleName = module;

    }

    private void log(final int level, String string) {

        // headerLogged is static, so the banner prints once per class load, from whichever
        // instance logs first, even if that first message is then filtered out by level.
        if(!headerLogged){
            android.util.Log.e(tag, header);
            headerLogged = true;
        }

        if (level < minLevel) {
            return;
        }

        // A null module name falls back to "LETV_PUSH"; for example, new
        // PushLogger(null).info("x") logs "x" under that tag.
        String tag1 = moduleName == null ? tag : moduleName;
        tag1 = (tag1 == null ? "" : tag1);
        String message = (string == null ? "" : string);

        switch (level) {
            case Log.VERBOSE:
                android.util.Log.v(tag1, prefix + message);
                break;
            case Log.DEBUG:
                android.util.Log.d(tag1, prefix + message);
                break;
            case Log.INFO:
                android.util.Log.i(tag1, prefix + message);
                break;
            case Log.WARN:
                android.util.Log.w(tag1, prefix + message);
                break;
            case Log.ERROR:
                android.util.Log.e(tag1, prefix + message);
                break;
            // Levels without a case, such as ASSERT, log nothing.
            default:
                break;
        }
    }

    private static String formatDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(new Date());
    }

    public final void error(String string) {
        log(Log.ERROR, string);
    }

    public final void info(String string) {
        log(Log.INFO, string);
    }

    public final void debug(String string) {
        log(Log.DEBUG, string);
    }
}
