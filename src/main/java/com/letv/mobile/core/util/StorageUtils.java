package com.letv.mobile.core.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the app keeps its files: the sdcard when mounted, else internal storage.
 */
public final class StorageUtils {

    private static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's folder on the sdcard, or null when no sdcard is mounted.
     */
    public static File getSdcardDir(Context context) {
        return isSdcardMounted() ? context.getExternalFilesDir(null) : null;
    }

    public static File getSdcardFile(Context context, String fileName) {
        File dir = getSdcardDir(context);
        return dir == null ? null : new File(dir, fileName);
    }

    public static File getInternalFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /**
     * Free bytes on the sdcard, 0 when none is mounted.
     */
    public static long getSdcardAvailableSize() {
        if (!isSdcardMounted()) {
            return 0;
        }
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    public static long getInternalAvailableSize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    private static long getAvailableSize(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }
}
