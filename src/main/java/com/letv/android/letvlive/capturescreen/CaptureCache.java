package com.letv.android.letvlive.capturescreen;

import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.executor.CachedExecutorHolder;

import java.io.File;

/**
 * Locations of capture files under the app root: temp for raw captures, watermark for shared
 * copies.
 */
public final class CaptureCache {

    /**
     * get image count in temporary path
     */
    public static int getTempFileCount() {
        int count = 0;
        try {
            File file = new File(CaptureCache.getTempDirPath());
            // list() returns null when the directory cannot be read; the exception is caught and
            // the count stays 0.
            count = file.list().length;
        } catch (Exception e) { 
            e.printStackTrace();
        }
        return count;
    }

    /**
     * get save position temporary path
     */
    public static String getTempDirPath() {
        String dirPath = AppInfo.getAppRootPath() + "/capture/temp/";
        // Each call creates the directory if needed, so callers always get a path that exists.
        new File(dirPath).mkdirs();
        return dirPath;
    }

    /**
     * get save position for capture with watermark
     */
    public static String getWatermarkDirPath() {
        String dirPath = AppInfo.getAppRootPath() + "/capture/watermark/";
        new File(dirPath).mkdirs(); 
        return dirPath;
    }

    /**
     * delete the files cached by this capture tool
     */
    public static void clearCaches() {
        // Deletion runs on a background thread; this returns before any file is removed.
        CachedExecutorHolder.getExecutor().execute(new CacheClearTask());
    }

}
