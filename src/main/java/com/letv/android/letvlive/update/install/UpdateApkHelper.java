/*
 * Starts the APK download and later decides whether a finished download can be reused.
 * startDownload records the target version and resets size and path in the "apkInfoFile"
 * preferences. ApkDownloadCallback fills in size and path once the file is saved. isApkDownloaded
 * then checks all three against the requested version and the file on disk.
 */
package com.letv.android.letvlive.update.install;

import com.letv.android.letvlive.config.AppConfig;
import com.letv.android.letvlive.update.g3download.DownLoadManager;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.mobile.core.util.StringUtils2;

import java.io.File;

public final class UpdateApkHelper {

    public static void startDownload(
            final String downloadVersionName,
            final String apkUrl) {

        PreferenceUtils.putString("apkInfoFile", "versionName",
                downloadVersionName);
        // Resetting size and path before downloading means an unfinished or failed download leaves
        // the path empty, so isApkDownloaded returns false until the callback records the new
        // file.
        PreferenceUtils.putLong("apkInfoFile", "apkSize", 0L);
        PreferenceUtils.putString("apkInfoFile", "fileAbsolutePath", "");

        // 开始下载主包
        final DownLoadManager.DownloadTaskCallBack callback = new ApkDownloadCallback();

        DownLoadManager.getDownLoadManager().g3DownloadFile(
                AppConfig.getEmptyValue(),
                AppConfig.getEmptyValueAlt(),
                AppConfig.isNeedIpLooping(),
                apkUrl,
                "superlive.apk", callback);
    }

    public static boolean isApkDownloaded(final String needDownVersionName) {

        /*
         * 此方法负责 1.版本对比: 本地记录版本名与远端(needDownVersionName)是否匹配 2.sharepreference
         * 缓存记录的 大小是否正确 3.文件系统规定下的文件大小是否正确 以上都成立,返回true
         */

        boolean isDownloadApkSuccess = false;

        if (StringUtils2.isEmpty(needDownVersionName)) {
            // 如果没有版本号
            return isDownloadApkSuccess;

        }

        final String downloadVersionName = PreferenceUtils.getString(
                "apkInfoFile", "versionName", null);

        final long apkSize = PreferenceUtils.getLong("apkInfoFile",
                "apkSize", -1L);

        final String path = PreferenceUtils.getString("apkInfoFile",
                "fileAbsolutePath", null);

        UpdateManager.logDebug("silentUpdate isExitApk downloadVersionName="
                + downloadVersionName + " ,apkSize = " + apkSize + ",path="
                + path);

        if (!StringUtils2.isEmpty(path)) {
            // 如果路径存在
            final File saveFile = new File(path);

            // The version match ignores case. A stored null version never matches, because
            // equalsIgnoreCase(null) is false.
            if (needDownVersionName.equalsIgnoreCase(downloadVersionName)
                    && saveFile.exists()) {
                // 如果需要下载的和已经下载的相同，并且文件存在 ,
                final long length = saveFile.length();
                // A size mismatch, for example a truncated file, rejects it. apkSize defaults to
                // -1 when nothing is stored, and no real file length equals that.
                if (length == apkSize) {
                    // 如果记录的大小和文件实际大小相同
                    isDownloadApkSuccess = true;
                }

            }
        }

        return isDownloadApkSuccess;

    }

    /**
     * Returns the stored path only when isApkDownloaded accepts it for this version, otherwise
     * null.
     */
    public static String getDownloadedApkPath(final String needDownVersionName) {
        String path = null;
        if (isApkDownloaded(needDownVersionName)) {
            path = PreferenceUtils.getString("apkInfoFile", "fileAbsolutePath",
                    null);
        }
        return path;
    }

}
