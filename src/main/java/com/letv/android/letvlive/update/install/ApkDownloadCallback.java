/*
 * Receives the result of the APK download started by UpdateApkHelper. On success it records the
 * saved file's size and path in the "apkInfoFile" preferences, so a later check can confirm that
 * the download finished.
 */
package com.letv.android.letvlive.update.install;

import com.letv.android.letvlive.update.g3download.DownLoadManager;
import com.letv.mobile.core.util.PreferenceUtils;

import java.io.File;

final class ApkDownloadCallback implements DownLoadManager.DownloadTaskCallBack {

    @Override
    public final void onProgressUpdate(final int progress) {

    }

    @Override
    public final void onDownloadOver(final int errorCode, final String path) {

        // Size and path are written only when errorCode is 0 and the file exists. Otherwise the
        // zero size and empty path set before the download stay in place.
        if (errorCode == 0) {
            // 如果下载成功
            final File file = new File(path);
            if (file.exists()) {
                // 如果文件存在
                UpdateManager.logDebug("silentUpdate,download apk success ! save fileAbsolutePath=" + path
                        + " ,apkSize=" + file.length());
                PreferenceUtils.putLong("apkInfoFile", "apkSize", file.length());
                PreferenceUtils.putString("apkInfoFile", "fileAbsolutePath", path);
            }

        }

    }

}
