/*
 * Periodically asks an upgrade server whether a newer build of the native library exists, and if
 * so downloads the gz archive, checks both MD5 values, unpacks it and stores it under the download
 * directory. One shared instance is built from a parameter map that fixes the base URLs and app
 * key. startTimerTask schedules a TimerTask that runs upgradeHandle on the timer thread and then
 * uses the mNetworkError flag it leaves behind to switch between a 3-hour and a 2-minute check
 * cadence. Each outcome posts MSG_DATA_REPORT to mHandler, which sends act/result codes to the
 * report endpoint on a new thread while mTaskEnabled is true.
 */
package com.letv.pp.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.listener.OnUpgradeListener;
import com.letv.pp.service.CdeService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Upgrade libcde.so library dynamic expansion task
 */
@SuppressLint("HandlerLeak")
public class UpgradeTask {
    private static final String TAG = "UpgradeTask";

    public OnUpgradeListener getOnUpgradeListener() {
        return mListener;
    }

    /**
     * The listener's completed and progress callbacks are invoked from whichever thread runs
     * upgradeHandle, which is the Timer thread when it comes from the scheduled task, not the
     * caller's thread.
     */
    public void setOnUpgradeListener(OnUpgradeListener listener) {
        this.mListener = listener;
    }

    /**
     * Double-checked lazy creation: context and params are read only on the first call, and later
     * calls return the existing instance and ignore their arguments.
     */
    public static UpgradeTask getInstance(Context context, HashMap<String, String> params) {
        if (null == sInstance) {
            synchronized (UpgradeTask.class) {
                if (null == sInstance) {
                    sInstance = new UpgradeTask(context, params);
                }
            }
        }
        return sInstance;
    }

    /**
     * Field initializers have already set the default base URLs before this body runs, so each
     * enabled flag below overrides them. The app key, package name and optional channel are baked
     * into mUpgradeBaseUrl here, leaving getUpgradeUrl to append only the per-request fields.
     */
    private UpgradeTask(Context context, HashMap<String, String> params) {
        super();

        mContext = context;
        mAppId = params.get("app_id");
        mTermId = params.get("term_id");
        mDeviceId = params.get("deviceId");
        mDownloadRootPath = params.get("download_dir");
        mLocalVersion = params.get("soVersion");

        mCibnEnabled = Func.isCibnEnabled(params);
        mVmotersEnabled = false;
        mWasuEnabled = Func.isWasuEnabled(params);
        if (mCibnEnabled) {
            mUpgradeBaseUrl = "http://api.platform.partner-a.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.partner-a.example/upgrade?";
        }
        if (mVmotersEnabled) {
            mUpgradeBaseUrl = "http://api.platform.partner-b.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.partner-b.example/upgrade?";
        }
        // If more than one flag is set, the later check wins, so mWasuEnabled takes precedence for
        // both base URLs.
        if (mWasuEnabled) {
            mUpgradeBaseUrl = "http://api.platform.partner-c.example/upgrade?";
            mReportBaseUrl = "http://s.webp2p.partner-c.example/upgrade?";
        }

        String key = params.get("upgrade_domain");
        // Example: upgrade_domain "debugsv" switches only the upgrade URL to the test host and
        // takes the app key from the "debugsv" entry; the report URL keeps whatever was chosen
        // above.
        if (!TextUtils.isEmpty(key) && key.contains("debug")) {
            mUpgradeBaseUrl = "http://test.push.platform.vendor.example/upgrade?";
            key = sAppkeyMap.get(key);
        } else {
            // Example: app_id "2004" maps to the same key as "2010"; an app_id with no entry falls
            // back to the "default" entry.
            key = sAppkeyMap.get(mAppId);
            if (TextUtils.isEmpty(key)) {
                key = sAppkeyMap.get("default");
            }
        }

        StringBuilder url = new StringBuilder(mUpgradeBaseUrl);
        url.append("appkey=").append(key);
        url.append("&package_name=").append(mContext.getPackageName());
        key = params.get("app_channel");
        if (!TextUtils.isEmpty(key)) {
            // Only the channel is URL-encoded here; the app key and package name are appended as
            // they are.
            url.append("&app_channel=").append(URLEncoder.encode(key));
        }
        mUpgradeBaseUrl = url.toString().trim();
    }

    final void upgradeHandle() {
        String url = getUpgradeUrl();
        LogTool.i(TAG, "upgradeHandle. start upgrade request get json data, url(%s)", url);

        // Cleared at the start of each run because the TimerTask reads it right after this method
        // returns to pick the next cadence.
        mNetworkError = false;
        // 1 get upgrade json data
        String json = Func.doHttpGet(url, true);
        // An empty or null body is handled as a network failure: report act 0, result -1 with no
        // server version, and set mNetworkError so the timer moves to the 2-minute retry cadence.
        if (TextUtils.isEmpty(json)) {
            LogTool.i(TAG, "upgradeHandle. end upgrade request get json is null.");
            if (null != mListener) {
                mListener.completed(false);
            }

            mNetworkError = true;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
            return;
        }

        // 2 upgrade handle
        LogTool.i(TAG, "upgradeHandle. end upgrade request get json data successfully, json content(%s)", json);
        // Records whether the start broadcast actually went out, so every later exit sends the
        // matching end broadcast only in that case.
        boolean boradcast = false;
        String version = "";
        try {
            long upgradeStartTime = System.currentTimeMillis();
            JSONObject jsonObj = new JSONObject(json);

            // getString and the other JSON getters throw when a field is missing, which lands in
            // the catch block and reports act 1, result -1.
            String codeStr = jsonObj.getString("code");
            // The exact-match comparison is case-sensitive. A non-success code reports a failure
            // but leaves mNetworkError false, so the regular cadence continues.
            if (!mStatusCodeSuccess.equals(codeStr)) {
                LogTool.i(TAG, "upgradeHandle. abnormal status code, code value(%s)", codeStr);
                if (null != mListener) {
                    mListener.completed(false);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, -1, ""));
                return;
            }

            JSONObject data = jsonObj.getJSONObject("data");
            int upgrade = data.getInt("upgrade");
            // Any value other than 1 means the local build is current: completed(true) and act 0,
            // result 1 with the local version.
            if (1 != upgrade) {
                LogTool.i(TAG, "upgradeHandle. don't need to upgrade, upgrade value(%s)", upgrade);
                if (null != mListener) {
                    mListener.completed(true);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 1, mLocalVersion));
                return;
            }

            // the upgrade flag is 1
            version = data.getString("version");
            // Act 0 marks the check phase and act 1 the download phase. Results used in this
            // method: 1 no upgrade needed, 0 success, -1 request failure or exception, -2 download
            // failed or skipped on mobile network, -3 MD5 could not be computed, -4 decompression
            // failed, -5 gz MD5 mismatch, -6 library MD5 mismatch, -7 save failed.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 0, 0, version));

            // uptype 1 forces the download on any network type; any other value skips it on mobile
            // networks.
            int upType = data.getInt("uptype");
            if (1 == upType) {
                LogTool.i(TAG, "upgradeHandle. forced to upgrade, start to download data.");

                // 1. forced upgrade and the first app upgrade, if the upgrade start, then send broadcast
                // 2. forced upgrade and the first sdk upgrade, if the app upgrade end, then send broadcast
                if (!CdeService.sFirstUpgrade || CdeService.sUpgradeStartFlag) {
                    boolean sent = sendBroadcast(true, true);
                    if (sent) {
                        boradcast = true;
                    }
                }
            } else {
                // Depends on mNetworkType from setChangeParams; before that call it is 0, which
                // counts as not mobile, so the download proceeds.
                if (isMobileNetwork()) {
                    LogTool.i(TAG, "upgradeHandle. is not forced to upgrade, the current " +
                            "mobile network, not to download.");
                    if (null != mListener) {
                        mListener.completed(false);
                    }

                    // A skip on a mobile network is counted as a network error, so
                    // networkErrorHandle will retry every 2 minutes until the failure limit.
                    mNetworkError = true;
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, version));
                    return;
                }
            }

            // Each enabled flag rewrites the two download host names to its own hosts;
            // String.replace changes every occurrence and leaves the URL as it is when neither
            // host appears.
            String upurl = data.getString("upurl");
            if (mCibnEnabled) {
                upurl = upurl.replace("g3.vendor-cn.example", "g3cn.partner-a.example").replace("g3.vendor.example", "g3com.partner-a.example");
            }
            if (mVmotersEnabled) {
                upurl = upurl.replace("g3.vendor-cn.example", "g3cn.partner-b.example").replace("g3.vendor.example", "g3com.partner-b.example");
            }
            if (mWasuEnabled) {
                upurl = upurl.replace("g3.vendor-cn.example", "g3cn.partner-c.example").replace("g3.vendor.example", "g3com.partner-c.example");
            }
            // 3 get gz file data
            byte[] gzData = downloadFile(upurl);
            // Null covers a non-200 response, cancellation through enableTask(false), the 2-minute
            // overall limit and any I/O exception in downloadFile.
            if (null == gzData) {
                LogTool.i(TAG, "upgradeHandle. download gz file failed.");
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }

                mNetworkError = true;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -2, version));
                return;
            }

            long upgradeEndTime = System.currentTimeMillis();
            LogTool.i(TAG, "upgradeHandle. download gz file successfully, spend time(%s ms)",
                    upgradeEndTime - upgradeStartTime);
            // Unlike the download failure, a missing MD5 does not set mNetworkError, so the next
            // check keeps the current cadence.
            String gzDownloadMd5Value = Func.getFileMD5(gzData);
            if (null == gzDownloadMd5Value) {
                LogTool.i(TAG, "upgradeHandle. download gz data not find.");
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -3, version));
                return;
            }

            // 4 gz file md5 check
            String gzFileMd5Value = data.getString("filemd5");
            // equalsIgnoreCase lets the server send the hex digest in either letter case.
            if (!gzFileMd5Value.equalsIgnoreCase(gzDownloadMd5Value)) {
                LogTool.i(TAG, "upgradeHandle. end gz file md5 error, gzFileMd5Value(%s), " +
                        "gzDownloadMd5Value(%s)", gzFileMd5Value, gzDownloadMd5Value);
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -5, version));
                return;
            }

            // 5 decompress gz file
            byte[] soData = Func.decompressGz(gzData);
            // Decompression happens only after the archive MD5 matched, so corrupt downloads are
            // rejected before unpacking.
            if (null == soData) {
                LogTool.i(TAG, "upgradeHandle. end decompress gz file failed.");
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -4, version));
                return;
            }

            // 6 library file md5 check
            String soFileMd5Value = data.getString("somd5");
            // If the digest cannot be computed here, equalsIgnoreCase(null) returns false and the
            // case is reported as a mismatch (-6).
            String soDownloadMd5Value = Func.getFileMD5(soData);
            if (!soFileMd5Value.equalsIgnoreCase(soDownloadMd5Value)) {
                LogTool.i(TAG, "upgradeHandle. library file md5 error, soFileMd5Value(%s), " +
                        "soDownloadMd5Value(%s)", soFileMd5Value, soDownloadMd5Value);
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -6, version));
                return;
            }

            // The verified library is written under the name libcde.so.upgrade inside
            // mDownloadRootPath.
            if (!Func.saveDataToLocal(soData, mDownloadRootPath + File.separator + "libcde.so.upgrade")) {
                LogTool.i(TAG, "upgradeHandle. sava the library file to local failed.");
                if (null != mListener) {
                    mListener.completed(false);
                }

                if (boradcast) {
                    sendBroadcast(false, false);
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -7, version));
                return;
            }

            upgradeEndTime = System.currentTimeMillis();
            LogTool.i(TAG, "upgradeHandle. sava the library file to local successfully, spend time(%s ms)",
                    upgradeEndTime - upgradeStartTime);
            // The listener hears of success before version.txt is written and before the success
            // report and end broadcast are sent.
            if (null != mListener) {
                mListener.completed(true);
            }

            // version.txt in the same directory records the server version that was just saved.
            Func.writeFile(version, mDownloadRootPath + File.separator + "version.txt");
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, 0, version));
            if (boradcast) {
                sendBroadcast(false, true);
            }
        } catch (Exception e) {
            // Any exception, including a missing JSON field, reports act 1, result -1 with the
            // version parsed so far ("" if the failure came before it). mNetworkError keeps
            // whatever value it had when the exception was thrown.
            LogTool.e(TAG, "upgradeHandle. " + e.toString());
            if (null != mListener) {
                mListener.completed(false);
            }

            if (boradcast) {
                sendBroadcast(false, false);
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DATA_REPORT, 1, -1, version));
        }
    }

    /**
     * Reads the whole response body into memory and returns it, or null on a non-200 status,
     * cancellation, the overall time limit or any exception.
     */
    private byte[] downloadFile(String url) {
        LogTool.i(TAG, "downloadFile. download the library gz file, url(%s)", url);
        InputStream in = null;
        HttpURLConnection httpConnection = null;
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        try {
            httpConnection = Func.getHttpURLConnection(url);
            // timeout period set
            httpConnection.setReadTimeout(120000);
            int responseCode = httpConnection.getResponseCode();
            if (200 != responseCode) {
                LogTool.w(TAG, "downloadFile. response code(%s), url(%s)", responseCode, url);
                // Exit the download
                return null;
            }

            baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos);
            in = httpConnection.getInputStream();
            // Used only to turn the byte count into a percentage for the progress callback.
            float totalCount = httpConnection.getContentLength();
            float readCount = 0.0f;
            byte[] data = new byte[1024];
            int readBytes;
            long previousTime = System.currentTimeMillis();
            long currentTime;
            // The start time is never updated, so the check below measures total elapsed time: a
            // download still running after 120000 ms (2 minutes) is abandoned, checked only after
            // each read returns.
            long timeout = previousTime;
            while (-1 != (readBytes = in.read(data))) {
                // mTaskEnabled is volatile, so enableTask(false) from another thread is seen at
                // the next chunk and stops the download.
                if (!mTaskEnabled) {
                    LogTool.w(TAG, "downloadFile. task canceled, url(%s)", url);
                    // Exit the download
                    return null;
                }

                currentTime = System.currentTimeMillis();
                if (currentTime - timeout > 120000L) {
                    LogTool.w(TAG, "downloadFile. download the timeout 2 minutes, url(%s)", url);
                    // Exit the download
                    return null;
                }

                bos.write(data, 0, readBytes);
                readCount += readBytes;
                if (null != mListener) {
                    // Example: 51200 of 204800 bytes read gives 25. Updates are throttled to one
                    // every 200 ms, so the final 100 may never be delivered.
                    Double progress = Double.valueOf(100 * readCount / totalCount);
                    if (currentTime - previousTime >= 200L) {
                        mListener.progress(progress.intValue());
                        previousTime = System.currentTimeMillis();
                    }
                }
            }
            bos.flush();
            return baos.toByteArray();
        } catch (Exception e) {
            LogTool.e(TAG, "downloadFile. url(%s), %s", url, e.toString());
        } finally {
            // The finally block closes the streams and disconnects after the return value has been
            // built, on every exit path.
            Func.closeSilently(baos);
            Func.closeSilently(bos);
            Func.closeSilently(in);
            if (null != httpConnection) {
                httpConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * mDeviceMac stays "" until setChangeParams is called with network type 1 or 2.
     */
    private String getUpgradeUrl() {
        StringBuilder url = new StringBuilder(mUpgradeBaseUrl);
        url.append("&appversion=").append(mLocalVersion);
        url.append("&macaddr=").append(mDeviceMac);
        url.append("&appid=").append(URLEncoder.encode(mAppId));
        url.append("&devmodel=CDEID").append(URLEncoder.encode(mAppId));
        url.append("&devmodel2=").append(URLEncoder.encode(Build.MODEL));
        return url.toString().trim();
    }

    /**
     * Each report runs on its own new thread; the outcome is only logged and a failed report is
     * not retried.
     */
    final void dataReport(final int act, final int result, final String externalVer) {
        new Thread(new Runnable() {
            public void run() {
                String url = getReportUrl(act, result, externalVer);
                if (Func.isHttpGetRequestOK(url)) {
                    LogTool.i(TAG, "dataReport. upgrade succeeded, data reporting succeeded, " +
                            "act(%s), result(%s)", act, result);
                } else {
                    LogTool.w(TAG, "dataReport. upgrade succeeded, but not reported successfully, " +
                            "act(%s), result(%s)", act, result);
                }
            }
        }).start();
    }

    /**
     * mReportBaseUrl already ends with "?", so locVer is appended without a leading "&". Only the
     * Build fields are URL-encoded; the other values go in as they are.
     */
    final String getReportUrl(int act, int result, String externalVer) {
        StringBuilder url = new StringBuilder(mReportBaseUrl);
        url.append("locVer=" + mLocalVersion);
        url.append("&serVer=" + externalVer);
        url.append("&mac=" + mDeviceMac);
        url.append("&model=" + URLEncoder.encode(Build.MODEL));
        url.append("&vendor=" + URLEncoder.encode(Build.MANUFACTURER));
        url.append("&romVer=" + URLEncoder.encode(Build.VERSION.RELEASE));
        url.append("&netType=" + mNetworkType);
        url.append("&uuid=" + mDeviceId);
        url.append("&appid=" + mAppId);
        url.append("&termid=" + mTermId);
        url.append("&so=CDE");
        url.append("&type=jar");
        url.append("&act=" + act);
        url.append("&result=" + result);
        return url.toString().trim();
    }

    /**
     * Type 1 reads the local MAC address and type 2 the WiFi MAC; any other type keeps the
     * previous MAC while the type itself still changes.
     */
    public void setChangeParams(int currentNetworkType) {
        this.mNetworkType = currentNetworkType;
        if (1 == mNetworkType) {
            mDeviceMac = Func.getLocalMacAddress();
        } else if (2 == mNetworkType) {
            mDeviceMac = Func.getWifiMacAddress(mContext);
        }
    }

    /**
     * Types 3 to 6 are mobile networks; 0, 1, 2 and any other value count as not mobile.
     */
    private boolean isMobileNetwork() {
        boolean result = false;
        if (3 == mNetworkType
                || 4 == mNetworkType
                || 5 == mNetworkType
                || 6 == mNetworkType) {
            result = true;
        }
        return result;
    }

    /**
     * Returning when both objects exist keeps repeated calls from scheduling a second task.
     * Timer.schedule runs with fixed delay; an IllegalStateException from a cancelled timer or an
     * already-scheduled task is caught and logged.
     */
    public void startTimerTask() {
        if (null != mTimer && null != mTimerTask) {
            return;
        }

        // Create a Timer object and Task object
        try {
            if (null == mTimer) {
                mTimer = new Timer();
            }
            if (null == mTimerTask) {
                newTimerTask();
            }

            // Run a mTimer object scheduled task
            mTimer.schedule(mTimerTask, mUpgradeDelayTime, mUpgradePeriodTime);
            // The log shows minutes: 10800000 ms / 60000 = 180.
            LogTool.i(TAG, "startTimerTask. upgrade delay time(%s minutes), " +
                            "upgrade period time(%s minutes)",
                    mUpgradeDelayTime / (1000 * 60), mUpgradePeriodTime / (1000 * 60));
        } catch (Exception e) {
            LogTool.e(TAG, "startTimerTask. " + e.toString());
        }
    }

    /**
     * Runs on the Timer thread. The error and normal handlers may call stopTimerTask from inside
     * this run, which cancels this task and its Timer; the current run still finishes, and
     * startTimerTask then creates a new Timer and a new task.
     */
    private void newTimerTask() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                upgradeHandle();
                if (mNetworkError) {
                    networkErrorHandle();
                } else {
                    networkNormalHandle(true);
                }
            }
        };
    }

    /**
     * the task enabled flag
     *
     * @param enable mTaskEnabled flag
     */
    public void enableTask(boolean enable) {
        // Only gates data reports in mHandler and the download loop; it does not stop the timer,
        // so checks keep running.
        mTaskEnabled = enable;
    }

    /**
     * stop timer task and clean up resources
     *
     * @param resetFailedCount mFailedCount flag
     */
    public void stopTimerTask(boolean resetFailedCount) {
        // Cancel the current task
        try {
            // Drops report messages still queued from the last run so they are not sent after the
            // stop.
            mHandler.removeMessages(MSG_DATA_REPORT);
            if (null != mTimerTask) {
                // Cancel the upgrade task
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (null != mTimer) {
                // Abort the timer object
                mTimer.cancel();
                // Remove the cancelled tasks from the timer queue
                mTimer.purge();
                mTimer = null;
            }
            LogTool.i(TAG, "stopTimerTask.");
        } catch (Exception e) {
            LogTool.e(TAG, "stopTimerTask. " + e.toString());
        }

        // Within this class the failure count is cleared only here, when the flag is true.
        if (resetFailedCount) {
            mFailedCount = 0;
        }
        // Leaves a 2-minute first delay and a 3-hour period, so a plain startTimerTask after a
        // stop first checks after 2 minutes. Callers that want other values set them between stop
        // and start.
        mUpgradeDelayTime = mCustomCheckTime;
        mUpgradePeriodTime = mDefaultCheckTime;
    }

    /**
     * Acts only while in the 2-minute retry cadence and then restarts with a 3-hour delay and
     * period. On the 3-hour cadence nothing changes and the timer keeps running.
     */
    protected void networkNormalHandle(boolean resetFailedCount) {
        // network normal, initialize mFailedCount and change mUpgradePeriodTime
        // if not upgrade failed.
        if (mUpgradePeriodTime == mCustomCheckTime) {
            stopTimerTask(resetFailedCount);
            mUpgradeDelayTime = mDefaultCheckTime;
            mUpgradePeriodTime = mDefaultCheckTime;
            startTimerTask();
        }
    }

    /**
     * Trace: failures 1 to 4 switch to a 2-minute delay and period if the timer was on 3 hours.
     * The 5th goes through networkNormalHandle(false), which moves back to 3 hours without
     * clearing the count, so while it stays at 5 or more later errors keep the 3-hour cadence.
     */
    final void networkErrorHandle() {
        ++mFailedCount;
        LogTool.w(TAG, "networkErrorHandle. upgrade failed number(%s)", mFailedCount);
        if (mFailedCount < 5) {
            if (mUpgradePeriodTime == mDefaultCheckTime) {
                stopTimerTask(false);
                mUpgradeDelayTime = mCustomCheckTime;
                mUpgradePeriodTime = mCustomCheckTime;
                startTimerTask();
            }
        } else {
            //  reset UpgradePeriodTime count when upgrade failed count too much.
            networkNormalHandle(false);
        }
    }

    /**
     * action true sends the start broadcast with no result extra; false sends the end broadcast
     * with upgrade_result set to flag. The package name in broadcast_flag identifies the sending
     * process.
     */
    private boolean sendBroadcast(boolean action, boolean flag) {
        boolean sendFlag = false;
        Intent intent = new Intent("com.letv.pp.action.cde_upgrade");
        intent.putExtra("broadcast_flag", mContext.getPackageName());
        intent.putExtra("upgrade_action", action);
        if (!action) {
            intent.putExtra("upgrade_result", flag);
        }

        try {
            mContext.sendBroadcast(intent);
            // Set only after sendBroadcast returned without throwing; that is the value
            // upgradeHandle uses to decide whether end broadcasts follow.
            sendFlag = true;
            if (action) {
                LogTool.i(TAG, "sendBroadcast. send upgrade start boradcast, process name(%s)",
                        mContext.getPackageName());
            } else {
                LogTool.i(TAG, "sendBroadcast. send upgrade end boradcast, " +
                                "process name(%s), upgrade result(%s)",
                        mContext.getPackageName(), (flag ? "successfully" : "failed"));
            }
        } catch (Exception e) {
            LogTool.w(TAG, "sendBroadcast. " + e.toString());
        }
        return sendFlag;
    }

    // Upgrade timing task
    private TimerTask mTimerTask;
    // Timer that runs the upgrade task
    private Timer mTimer;
    // Upgrade interface listener object
    private OnUpgradeListener mListener;
    // Upgrade failed mFailedCount
    private int mFailedCount;
    // The local library file version number
    String mLocalVersion;
    // Application context object
    private final Context mContext;
    // Application ID
    private final String mAppId;
    // Terminal ID
    private final String mTermId;
    // Device IDs
    private final String mDeviceId;
    // Upgrade the gz file download path
    private final String mDownloadRootPath;
    // Upgrade the base url
    private String mUpgradeBaseUrl = "http://api.platform.vendor.example/upgrade?";
    // Upgrade data reporting base url
    private String mReportBaseUrl = "http://s.webp2p.vendor.example/upgrade?";
    // Device mac address, mNetworkType for 1 (Ethernet), necessary context application permissions
    // ACCESS_WIFI_STATE
    private String mDeviceMac = "";
    // The network type (1: Ethernet, 2: WiFi network, 3 to 6: mobile networks)
    private int mNetworkType;
    /**
     * Success value of the "code" field in the upgrade response.
     */
    private final String mStatusCodeSuccess = "A000000";
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the instance; reports are started from that thread, not the Timer thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While the task is disabled, report messages are consumed and dropped.
            if (!mTaskEnabled) {
                return;
            }
            // 5 upgrade state data reporting
            switch (msg.what) {
                case MSG_DATA_REPORT:
                    dataReport(msg.arg1, msg.arg2, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 120000 ms is the 2-minute retry cadence and also the first delay after stopTimerTask.
     */
    private final long mCustomCheckTime = 120000L;
    /**
     * 10800000 ms is the 3-hour regular check period.
     */
    private final long mDefaultCheckTime = 10800000L;
    /**
     * Zero makes the first check after the first startTimerTask run immediately.
     */
    private long mUpgradeDelayTime = 0L;
    private long mUpgradePeriodTime = mDefaultCheckTime;
    private boolean mCibnEnabled = false;
    private boolean mVmotersEnabled = false;
    private boolean mWasuEnabled = false;
    /**
     * Written by upgradeHandle and read by the TimerTask right after it returns, both on the Timer
     * thread.
     */
    boolean mNetworkError = false;
    /**
     * Volatile because enableTask may be called from another thread while the Timer thread is
     * downloading.
     */
    volatile boolean mTaskEnabled = true;

    private static final int MSG_DATA_REPORT = 1;
    private static UpgradeTask sInstance;
    /**
     * Maps an app_id, or a debug upgrade_domain value, to the app key sent with the upgrade
     * request; several ids share one key.
     */
    private static HashMap<String, String> sAppkeyMap = new HashMap<String, String>();

    static {
        // These two entries are matched when upgrade_domain equals one of them exactly.
        sAppkeyMap.put("debug", "YOUR_APPKEY_DEBUG");
        sAppkeyMap.put("debugsv", "YOUR_APPKEY_DEBUGSV");

        sAppkeyMap.put("default", "YOUR_APPKEY_DEFAULT");

        sAppkeyMap.put("0", "YOUR_APPKEY_0");
        sAppkeyMap.put("1", "YOUR_APPKEY_0");
        sAppkeyMap.put("2", "YOUR_APPKEY_2");
        sAppkeyMap.put("3", "YOUR_APPKEY_3");
        sAppkeyMap.put("9", "YOUR_APPKEY_9");
        sAppkeyMap.put("11", "YOUR_APPKEY_11");
        sAppkeyMap.put("12", "YOUR_APPKEY_12");
        sAppkeyMap.put("19", "YOUR_APPKEY_19");
        sAppkeyMap.put("10", "YOUR_APPKEY_10");
        sAppkeyMap.put("30", "YOUR_APPKEY_30");
        sAppkeyMap.put("100", "YOUR_APPKEY_100");

        sAppkeyMap.put("2010", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2000", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2001", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2002", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2003", "YOUR_APPKEY_2003");
        sAppkeyMap.put("2004", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2005", "YOUR_APPKEY_2010");
        sAppkeyMap.put("2006", "YOUR_APPKEY_2010");

        sAppkeyMap.put("3000", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3001", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3002", "YOUR_APPKEY_3002");
        sAppkeyMap.put("3004", "YOUR_APPKEY_3004");
        sAppkeyMap.put("3006", "YOUR_APPKEY_3006");
        sAppkeyMap.put("3007", "YOUR_APPKEY_3007");
        sAppkeyMap.put("3008", "YOUR_APPKEY_3008");
        sAppkeyMap.put("3109", "YOUR_APPKEY_3109");
        sAppkeyMap.put("3009", "YOUR_APPKEY_3009");
        sAppkeyMap.put("3010", "YOUR_APPKEY_3010");
        sAppkeyMap.put("3011", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3012", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3013", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3014", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3015", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3016", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3018", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3019", "YOUR_APPKEY_3000");
        sAppkeyMap.put("3030", "YOUR_APPKEY_3030");
        sAppkeyMap.put("720", "YOUR_APPKEY_3000");
        sAppkeyMap.put("721", "YOUR_APPKEY_3000");
        sAppkeyMap.put("710", "YOUR_APPKEY_710");
        sAppkeyMap.put("3020", "YOUR_APPKEY_3000");

        sAppkeyMap.put("3022", "YOUR_APPKEY_3022");

        sAppkeyMap.put("1000", "YOUR_APPKEY_1000");

        sAppkeyMap.put("1002", "YOUR_APPKEY_1002");

        sAppkeyMap.put("1004", "YOUR_APPKEY_1004");

        sAppkeyMap.put("1010", "YOUR_APPKEY_1010");
        sAppkeyMap.put("1011", "YOUR_APPKEY_1010");

        sAppkeyMap.put("600", "YOUR_APPKEY_600");

        sAppkeyMap.put("610", "YOUR_APPKEY_610");
        sAppkeyMap.put("611", "YOUR_APPKEY_611");

        sAppkeyMap.put("700", "YOUR_APPKEY_700");

        sAppkeyMap.put("711", "YOUR_APPKEY_710");

        sAppkeyMap.put("731", "YOUR_APPKEY_3000");

        sAppkeyMap.put("741", "YOUR_APPKEY_3000");

        sAppkeyMap.put("751", "YOUR_APPKEY_3000");

        sAppkeyMap.put("761", "YOUR_APPKEY_3000");

        sAppkeyMap.put("771", "YOUR_APPKEY_3000");

        sAppkeyMap.put("781", "YOUR_APPKEY_3000");

        sAppkeyMap.put("791", "YOUR_APPKEY_3000");

        sAppkeyMap.put("811", "YOUR_APPKEY_3000");
    }
}
