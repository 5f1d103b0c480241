/*
 * Writes each log message to Android's log under one tag and, when external storage is mounted,
 * appends it with a timestamp to a per-day file in a per-package directory. The public methods all
 * check the same two flags and then call writeToFile, which serializes writes on a shared lock.
 * Creating a new day's file is the only trigger for init, which prunes old files in that
 * directory.
 */
package com.letv.android.lcm.util;

import android.os.Environment;
import android.util.Log;

import com.letv.android.lcm.PushManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logger {

	private static String tag = "PushSDK";

	private static boolean debugEnabled = true;

	private static boolean needWriteFile = true;

	/**
	 * This is the monitor object for writeToFile, so concurrent callers do not interleave their
	 * appends.
	 */
	private static String lock = "";

	private static String fromatTime(long timestamp, String format) {
		// A new formatter is built on each call because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
		return df.format(new Date(timestamp));
	}

	/**
	 * Returns null when the text does not parse, and init keeps such a file.
	 */
	private static Date parseTime(String date, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
		Date newDate = null;
		try {
			newDate = df.parse(date);
		} catch (ParseException e) {
			Log.e(tag, "", e);
		}
		return newDate;
	}

	// Deletes log files that are a week old or not named by date
	private static void init() {
		String path = getLogDirectory();
		if (path != null) {
			File file = new File(path);
			if (file.exists() && file.isDirectory()) {
				File[] list = file.listFiles();
				for (File f : list) {
					String name = f.getName();
					// Any entry whose name is not exactly eight characters is deleted.
					if (name == null || 8 != name.length()) {
						f.delete();
					} else {
						Date date = parseTime(name, "yyyyMMdd");
						if (date != null) {
							long d = date.getTime();
							// 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, so a file whose yyyyMMdd
							// name is seven or more days before now is removed.
							if (0 == d
									|| System.currentTimeMillis() - d >= 7 * 24 * 60 * 60 * 1000) {
								f.delete();
							}
						}
					}
				}
			}
		}
	}

	public static void debug(String msg) {
		if (debugEnabled) {
			Log.d(tag, msg);
			if (needWriteFile) {
				writeToFile(msg);
			}
		}
	}

	public static void error(Throwable t) {
		if (debugEnabled) {
			Log.e(tag, "", t);
			// A null Throwable is logged to logcat only and writes nothing to the file.
			if (t != null && needWriteFile) {
				writeToFile(t.getMessage());
			}
		}
	}

	private static String getLogDirectory() {
		String path = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Resolves to external storage plus /.Push/sdklog/ and the package name; it is null
			// when storage is not mounted, and then messages reach logcat only.
			path = Environment.getExternalStorageDirectory() + "/.Push/sdklog/"
					+ PushManager.packageName + "/";
		}
		return path;
	}

	public static void info(String msg) {
		if (debugEnabled) {
			Log.i(tag, msg);
			if (needWriteFile) {
				writeToFile(msg);
			}
		}
	}

	public static void warn(String msg) {
		if (debugEnabled) {
			Log.w(tag, msg);
			if (needWriteFile) {
				writeToFile(msg);
			}
		}
	}

	public static void logError(String msg) {
		if (debugEnabled) {
			Log.e(tag, msg);
			if (needWriteFile) {
				writeToFile(msg);
			}
		}
	}

	private static void writeToFile(String msg) {
		synchronized (lock) {
			String dir = getLogDirectory();
			if (dir != null) {
				File file = new File(dir);
				if (!file.exists() || !file.isDirectory()) {
					file.mkdirs();
				}
				Date date = new Date(System.currentTimeMillis());
				// There is one file per day, named yyyyMMdd, so each day's first message starts a
				// new file.
				String filename = dir + fromatTime(date.getTime(), "yyyyMMdd");
				FileWriter writer = null;
				try {
					file = new File(filename);
					if (!file.exists()) {
						file.createNewFile();
						// Pruning runs here, once for each newly created day file.
						init();
					}
					writer = new FileWriter(file, true);

					// Each line has the form "yyyyMMdd HH:mm:ss", two spaces, then the message.
					writer.write(fromatTime(System.currentTimeMillis(),
							"yyyyMMdd HH:mm:ss")
							+ "  " + msg + "\n");
				} catch (IOException e) {
					Log.e(tag, "", e);
				} finally {
					if (writer != null) {
						try {
							writer.flush();
							writer.close();
						} catch (IOException e) {
							Log.e(tag, "", e);
						}
					}
				}
			}
		}
	}
}
