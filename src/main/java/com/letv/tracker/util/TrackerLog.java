/*
 * Static logger that works only while needLog is true. It writes each message to the Android log
 * and, once a log directory is set, also appends a timestamped line to TrackerLog.log there. Every
 * tag gets the version label as a prefix, which stays "[unknown]" until setAgnesVersion supplies
 * one. All settings live in static fields shared by every caller. setNeedLog and setLogPath must
 * run before logging for lines to reach the file.
 */
package com.letv.tracker.util;

import android.util.Log;

import com.letv.tracker.error.TrackerException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TrackerLog {

    private static final String DATA_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String LOG_FAILED = "Failed to write log file";
    private static String logPath;
    /**
     * Off by default, so nothing is logged until setNeedLog(true).
     */
    private static boolean needLog = false;
    private static String agnesVersion = "[unknown]";

    private TrackerLog() {
        super();
    }

    /**
     * Each call opens the file in append mode, writes one line and closes it. An IOException is
     * rethrown as an unchecked TrackerException, so a failed file write reaches the caller.
     */
    public static void error(String tag, String id, String description) {
        if (needLog) {
            Log.e(agnesVersion + tag, id + " : " + description);
            if (logPath != null) {
                // A formatter is made per call, so no SimpleDateFormat instance, which is not
                // thread-safe, is shared between threads.
                DateFormat format = new SimpleDateFormat(DATA_PATTERN);
                FileOutputStream fos;
                OutputStreamWriter osw;
                PrintWriter pw;
                try {
                    fos = new FileOutputStream(getLogPath(), true);
                    osw = new OutputStreamWriter(fos, "UTF-8");
                    pw = new PrintWriter(osw);
                    pw.println(String.format("%s %s [ERROR] [%s] Id : %s; Discription : %s",
                            format.format(new Date()), agnesVersion, tag, id, description));
                    pw.flush();
                    // Closing the PrintWriter also closes the writer and file stream beneath it.
                    pw.close();
                } catch (IOException e) {
                    throw new TrackerException(LOG_FAILED, e);
                }
            }
        }
    }

    /**
     * Works like the three-argument error, but also passes the throwable to the Android log and
     * adds its stack frames to the file line.
     */
    public static void error(String tag, String id, String description, Throwable e) {
        if (needLog) {
            Log.e(agnesVersion + tag, id + " : " + description, e);
            if (logPath != null) {
                DateFormat format = new SimpleDateFormat(DATA_PATTERN);
                FileOutputStream fos;
                OutputStreamWriter osw;
                PrintWriter pw;
                try {
                    fos = new FileOutputStream(getLogPath(), true);
                    osw = new OutputStreamWriter(fos, "UTF-8");
                    pw = new PrintWriter(osw);
                    pw.println(String.format(
                            "%s %s [ERROR] [%s] ID : %s; Description : %s; Exception : %s",
                            format.format(new Date()), agnesVersion, tag, id, description,
                            stackTraceToString(e)));
                    pw.flush();
                    pw.close();
                } catch (IOException e1) {
                    throw new TrackerException(LOG_FAILED, e1);
                }
            }
        }
    }

    /**
     * Synchronized together with setLogPath; the logging methods check the field directly for null
     * but open the file through this getter.
     */
    public static synchronized String getLogPath() {
        return logPath;
    }

    /**
     * Same flow as error, but at info level and with a [LOG] marker in the file line.
     */
    public static void log(String tag, String id, String description) {
        if (needLog) {
            Log.i(agnesVersion + tag, id + " : " + description);
            if (logPath != null) {
                DateFormat format = new SimpleDateFormat(DATA_PATTERN);
                FileOutputStream fos;
                OutputStreamWriter osw;
                PrintWriter pw;
                try {
                    // we will use append only
                    fos = new FileOutputStream(getLogPath(), true);
                    osw = new OutputStreamWriter(fos, "UTF-8");
                    pw = new PrintWriter(osw);
                    pw.println(String.format("%s %s [LOG] [%s] ID : %s; Discription : %s",
                            format.format(new Date()), agnesVersion, tag, id, description));
                    pw.flush();
                    pw.close();
                } catch (IOException e1) {
                    throw new TrackerException(LOG_FAILED, e1);
                }
            }
        }
    }

    /**
     * A non-null version v is stored as "[v" + v + "]"; null keeps the previous label.
     */
    public static void setAgnesVersion(String version) {
        if (version != null) {
            agnesVersion = "[v" + version + "]";
        }
    }

    /**
     * Takes a directory and appends the file name, so "/data/logs" becomes
     * "/data/logs/TrackerLog.log".
     */
    public static synchronized void setLogPath(String logPath) {
        TrackerLog.logPath = logPath + "/TrackerLog.log";
    }

    public static void setNeedLog(boolean need) {
        needLog = need;
    }

    /**
     * Only the frames are joined, each followed by a newline; the exception's message and cause
     * chain are left out.
     */
    private static String stackTraceToString(Throwable e) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

}
