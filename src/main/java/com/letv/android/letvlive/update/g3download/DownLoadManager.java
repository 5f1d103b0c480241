/*
 * Downloads a file over HTTP into SD-card or internal storage on a background thread, and reports
 * progress and a final state code to one listener on the main thread. A direct download fetches a
 * single URL. A G3 download first asks a server for a node list, then tries each returned URL in
 * order, falling back to the source URL. Both threads share the singleton's state code, callback
 * and cancel flag: each step records a code with setDownloadState before downloadOver snapshots it
 * and posts it to the listener. Setting the cancel flag aborts the copy loop at its next chunk.
 */
package com.letv.android.letvlive.update.g3download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.android.letvlive.update.g3download.http.G3DownloadParameter;
import com.letv.android.letvlive.update.g3download.http.G3DownloadUrlsRequest;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.FileUtils;
import com.letv.mobile.core.util.IoUtils;
import com.letv.mobile.core.util.StorageUtils;
import com.letv.mobile.core.util.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.letv.mobile.core.util.NetworkUtils;

public class DownLoadManager {

    /**
     * Listener contract: both methods are invoked through the main-looper handler, so they run on
     * the UI thread whichever thread finished the work.
     */
    public interface DownloadTaskCallBack {
        int DOWNLOAD_SUCCESS = 0;
        int DOWNLOAD_FAIL = 1;
        int NETWORK_ERROR = 2;
        // 没有足够的存储空间（内置或者sdcard）
        int NO_STORAGE_SPACE = 3;
        int DOWNLOAD_FILE_ERROR = 4;
        // 下载url为空
        int DOWNLOAD_URL_EMPTY = 5;
        // 更换下载url
        int SWITCH_DOWNLOAD_URL = 6;
        /**
         * Never forwarded to the listener: downloadOver's switch ignores it. The direct thread
         * uses it as a marker meaning "no specific reason recorded yet".
         */
        int DEFAULT_STATE = -1;

        /**
         * 下载结束
         *
         * @param state
         *            DOWNLOAD_SUCCESS = 0 //下载成功 DOWNLOAD_FAIL = 1 //下载失败
         *            NETWORK_ERROR = 2下载过程中net error
         * @param fileAbsolutePath
         *            下载成功后的文件路径
         */
        void onDownloadOver(int state, String fileAbsolutePath);

        /**
         * onProgressUpdate
         *
         * @param progress
         */
        void onProgressUpdate(int progress);
    }

    /**
     * Lazily creates the single shared instance; the method lock keeps concurrent first calls from
     * creating two managers.
     */
    public static synchronized DownLoadManager getDownLoadManager() {
        if (manager == null) {
            manager = new DownLoadManager();
        }
        return manager;
    }

    /**
     * Runs one attempt against one URL and always ends with exactly one downloadOver call, success
     * or failure.
     */
    static class DownloadFileThread extends Thread {
        private final String url;
        private final String fileName;
        final DownLoadManager manager;

        public DownloadFileThread(final DownLoadManager manager,
                final String url, final String fileName) {
            super();
            this.manager = manager;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {

            File file = null;
            // Reset first so the check after the attempt can tell whether writeInputStreamToCache
            // recorded a specific reason, such as NO_STORAGE_SPACE or DOWNLOAD_FILE_ERROR.
            manager.setDownloadState(DownloadTaskCallBack.DEFAULT_STATE);
            try {

                file = manager.writeInputStreamToCache(AppContext.getContext(),
                        fileName, url);
            } catch (Exception e) {
                e.printStackTrace();
                manager.printLog("DownloadFileRunnable e = " + e.getMessage());
                // A cancel only clears the flag here; unlike the G3 thread, the run still reports,
                // normally as DOWNLOAD_FAIL, since no state was set on the cancel path.
                if (DownLoadManager.CANCELDOWNLOADEXCEPTION.equals(e
                        .getMessage())) {
                    manager.setCancelDownload(false);
                }
                // Removes the partial file from both storage locations so a broken download is
                // never left behind.
                manager.deleteDestinationFile(AppContext.getContext(),
                        fileName);
            }
            if (file != null) {
                manager.setDownloadState(DownloadTaskCallBack.DOWNLOAD_SUCCESS);
                manager.downloadOver(file.getAbsolutePath());
            } else {
                // Keeps a reason recorded during the attempt and only falls back to DOWNLOAD_FAIL
                // when none was set, e.g. after an IOException.
                if (manager.mDownloadState == DownloadTaskCallBack.DEFAULT_STATE) {
                    manager.setDownloadState(DownloadTaskCallBack.DOWNLOAD_FAIL);
                }
                manager.downloadOver(null);
            }
        }
    }

    /**
     * Tries the candidate URLs in list order until one yields a file, is cancelled, or the list
     * runs out. srcUrl identifies the request so duplicate starts can be detected.
     */
    static class G3DownloadFileThread extends Thread {
        private final String srcUrl;
        private final String fileName;
        private final List<String> urls;
        final DownLoadManager manager;

        public G3DownloadFileThread(final DownLoadManager manager,
                final String srcUrl, final List urls, final String fileName) {
            super();
            this.manager = manager;
            this.srcUrl = srcUrl;
            this.urls = urls;
            this.fileName = fileName;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        @Override
        public void run() {
            // Clears copies in both locations before starting, because the chosen location depends
            // on free space at each attempt.
            manager.deleteDestinationFile(AppContext.getContext(), fileName);
            File file = null;
            for (int i = 0; i < urls.size(); i++) {
                logger.debug("G3DownloadFileRunnable url" + i + " = " + urls.get(i));
                // From the second URL onward the listener gets a SWITCH_DOWNLOAD_URL notice,
                // telling it the previous source failed before the next is tried.
                if (i > 0) {
                    manager.setDownloadState(DownloadTaskCallBack.SWITCH_DOWNLOAD_URL);
                    manager.downloadOver(null);
                }
                try {
                    file = manager.writeInputStreamToCache(
                            AppContext.getContext(), fileName, urls.get(i));
                } catch (Exception e) {
                    manager.printLog("G3DownloadFileRunnable : e = "
                            + e.getMessage());
                    manager.setDownloadState(DownloadTaskCallBack.DOWNLOAD_FAIL);
                    manager.deleteDestinationFile(AppContext.getContext(),
                            fileName);
                    // A cancel stops the whole loop; any other exception moves on to the next URL.
                    // A null return without an exception also moves on.
                    if (DownLoadManager.CANCELDOWNLOADEXCEPTION.equals(e
                            .getMessage())) {
                        break;
                    }
                }
                if (file != null) {
                    break;
                }
            }
            if (file != null) {
                manager.printLog("g3download success!");
                manager.setDownloadState(DownloadTaskCallBack.DOWNLOAD_SUCCESS);
                manager.downloadOver(file.getAbsolutePath());
            } else {
                // A cancelled run ends silently: the flag is cleared and no final callback is
                // posted.
                if (manager.isCancelDownload()) {
                    manager.setCancelDownload(false);
                    return;
                }
                manager.printLog("g3download fail!");
                // The final failure is always reported as DOWNLOAD_FAIL, replacing any
                // NO_STORAGE_SPACE or DOWNLOAD_FILE_ERROR that an individual attempt recorded.
                manager.setDownloadState(DownloadTaskCallBack.DOWNLOAD_FAIL);
                manager.downloadOver(null);
            }
        }
    }

    private DownLoadManager() {
    }

    static final Logger logger = new Logger("DownLoadManager");
    private static final int TIME_OUT_CONSTANT = 10000;

    /**
     * Read on the main thread each time a notification runs, so a running thread reports to
     * whichever callback was registered most recently.
     */
    DownloadTaskCallBack mCallback;

    /**
     * The download current state
     */
    int mDownloadState = DownloadTaskCallBack.DEFAULT_STATE;

    private DownloadFileThread mDownloadFileThread;
    private G3DownloadFileThread mG3DownloadFileThread;

    private static DownLoadManager manager;

    /**
     * Set through setCancelDownload(true) and polled once per chunk in the copy loop; the download
     * threads reset it to false after acting on it.
     */
    private boolean isCancelDownload;
    /**
     * Exception message used as a marker so the threads can tell a user cancel apart from real I/O
     * failures.
     */
    private static final String CANCELDOWNLOADEXCEPTION = "cancel_download";

    /**
     * Bound to the main looper so progress and result notifications are delivered on the UI
     * thread.
     */
    private static final Handler mUiThreadHandler = new Handler(
            Looper.getMainLooper());

    private void cancelDownloadException() throws Exception {
        throw new Exception(CANCELDOWNLOADEXCEPTION);
    }

    /**
     * Handles the node-list response: it parses the URLs, aborts with NETWORK_ERROR when offline,
     * and otherwise starts the G3 thread. If the request failed, the source URL alone is used.
     */
    final void dealG3RequestResult(final int code, final String msg,
            final String errorCode, final Object data, final String url,
            final String fileName) {
        printLog("G3DownloadUrlsRequest：code = " + code + "  msg = " + msg
                + " errorCode = " + errorCode);
        List<String> urls = null;
        // Only a success code with a payload is parsed, and the payload is cast to String.
        if (code == 0 && data != null) {
            urls = parseG3Urls((String) data, url);
        }
        // Connectivity is checked after parsing, so an offline device reports NETWORK_ERROR even
        // when a node list arrived.
        if (!NetworkUtils.isNetworkAvailable()) {
            printLog("G3DownloadUrlsRequest,net is not available!");
            setDownloadState(DownloadTaskCallBack.NETWORK_ERROR);
            downloadOver(null);
            return;
        }
        if (urls == null) {
            printLog("G3DownloadUrlsRequest,g3 urls is null,use default url!");
            urls = new ArrayList<String>();
            urls.add(url);
        }
        printLog("G3DownloadUrlsRequest,urls = " + urls);
        startG3DownloadFileThread(url, urls, fileName);
    }

    final void deleteDestinationFile(final Context context,
            final String fileName) {
        File file = null;
        // The SD copy is only looked up when an SD directory exists; the internal copy is always
        // tried.
        if (StorageUtils.getSdcardDir(context) != null) {
            file = StorageUtils.getSdcardFile(context, fileName);
            if (file != null) {
                FileUtils.delete(file);
            }
        }
        file = StorageUtils.getInternalFile(context, fileName);
        if (file != null) {
            FileUtils.delete(file);
        }
    }

    /**
     * downloadOver
     */
    final void downloadOver(final String fileAbsolutePath) {
        // Copies the state now, so a later setDownloadState from the worker cannot change what
        // this posted notification reports.
        final int state = mDownloadState;
        mUiThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                printLog("downloadOver mDownloadState = " + state);
                if (mCallback != null) {
                    switch (state) {
                    case DownloadTaskCallBack.DOWNLOAD_SUCCESS:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.DOWNLOAD_SUCCESS,
                                fileAbsolutePath);
                        break;
                    case DownloadTaskCallBack.DOWNLOAD_FAIL:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.DOWNLOAD_FAIL, null);
                        break;
                    case DownloadTaskCallBack.NETWORK_ERROR:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.NETWORK_ERROR, null);
                        break;
                    case DownloadTaskCallBack.NO_STORAGE_SPACE:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.NO_STORAGE_SPACE, null);
                        break;
                    case DownloadTaskCallBack.DOWNLOAD_FILE_ERROR:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.DOWNLOAD_FILE_ERROR, null);
                        break;
                    case DownloadTaskCallBack.DOWNLOAD_URL_EMPTY:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.DOWNLOAD_URL_EMPTY, null);
                        break;
                    case DownloadTaskCallBack.SWITCH_DOWNLOAD_URL:
                        mCallback.onDownloadOver(
                                DownloadTaskCallBack.SWITCH_DOWNLOAD_URL, null);
                        break;
                    // DEFAULT_STATE and unknown codes produce no listener call.
                    default:
                        break;
                    }
                }
            }
        });
    }

    /**
     * Picks the SD card first, then internal storage, whichever has at least totalSize bytes free.
     * If neither does, it records NO_STORAGE_SPACE and returns null.
     */
    private File getDestinationFile(final Context context,
            final String fileName, final long totalSize,
            DownloadTaskCallBack callback) {
        long availableSize = 0;
        File file = null;
        availableSize = StorageUtils
                .getSdcardAvailableSize(); // 外部sd卡剩余空间
        // Example: totalSize 50 MB with 20 MB free on the SD card and 100 MB internal fails this
        // test and selects the internal file.
        if (availableSize >= totalSize) {
            file = StorageUtils.getSdcardFile(context, fileName);
        } else {
            availableSize = StorageUtils
                    .getInternalAvailableSize(); // 内置sd卡剩余空间
            if (availableSize >= totalSize) {
                file = StorageUtils.getInternalFile(context, fileName);
            } else {
                setDownloadState(DownloadTaskCallBack.NO_STORAGE_SPACE);
                return null;
            }
        }
        return file;
    }

    final boolean isCancelDownload() {
        return isCancelDownload;
    }

    /**
     * True if the url is not empty and is not already being downloaded
     *
     * @param url
     * @return
     */
    private boolean isValidateForParameter(final String url) {
        printLog("getG3DownloadUrls url = " + url);
        // An empty or whitespace-only URL is reported to the listener immediately as
        // DOWNLOAD_URL_EMPTY.
        if (url == null || url.trim().length() == 0) {
            printLog("getG3DownloadUrls url is empty.");
            setDownloadState(DownloadTaskCallBack.DOWNLOAD_URL_EMPTY);
            downloadOver(null);
            return false;
        }
        boolean flag = true;
        // A second request for the URL the live G3 thread is already fetching is rejected with no
        // callback; the running thread keeps reporting to the newest callback.
        if (mG3DownloadFileThread != null && mG3DownloadFileThread.isAlive()
                && url.equals(mG3DownloadFileThread.getSrcUrl())) {
            flag = false;
        }
        return flag;
    }

    /**
     * Expects JSON shaped as a "nodelist" array of objects, each with a "location" string, and
     * returns those locations in array order.
     */
    private List<String> parseG3Urls(final String sourceData,
            final String defaultUrl) {
        printLog("parseG3Urls:sourceData = " + sourceData);
        List<String> urls = new ArrayList<String>();
        if (sourceData == null || sourceData.trim().length() == 0) {
            urls.add(defaultUrl);
            return urls;
        }
        try {
            JSONObject json = new JSONObject(sourceData);
            JSONArray array = null;
            JSONObject jsonObject = null;
            array = json.getJSONArray("nodelist");
            for (int i = 0; i < array.length(); i++) {
                jsonObject = (JSONObject) array.get(i);
                String url = jsonObject.getString("location");
                urls.add(url);
                logger.debug("Download url url" + i + " = " + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (urls.size() == 0) {
            urls.add(defaultUrl);
        }
        return urls;
    }

    private void printLog(final String msg) {
        Logger.log(StatTag.DownloadManager, msg);
    }

    /**
     * 开启下载读取InputStream线程
     *
     * @param url
     *            the download url
     * @param fileName
     *            fileName the name of file
     */
    private void startDownloadFileThread(final String url,
            final String fileName) {
        // At most one direct download runs at a time; a call made while it is alive starts nothing
        // and gets no separate callback.
        if (mDownloadFileThread == null || !mDownloadFileThread.isAlive()) {
            logger.debug("mDownloadFileThread is null or not alive");
            mDownloadFileThread = new DownloadFileThread(this, url, fileName);
            mDownloadFileThread.start();
        }
    }

    /**
     * 开启下载读取InputStream线程
     *
     * @param srcUrl
     *            the source download url
     * @param urls
     *            the download urls to try in order
     * @param fileName
     *            fileName the name of file
     */
    private void startG3DownloadFileThread(final String srcUrl,
            final List<String> urls, final String fileName) {
        // A call made while a G3 thread is alive is dropped, even for a different URL, so only the
        // running download reports.
        if (mG3DownloadFileThread == null || !mG3DownloadFileThread.isAlive()) {
            logger.debug("mG3DownloadFileThread is null or not alive");
            mG3DownloadFileThread = new G3DownloadFileThread(this, srcUrl,
                    urls, fileName);
            mG3DownloadFileThread.start();
        }
    }

    /**
     * updateProgress
     *
     * @param progress
     */
    private void updateProgress(final int progress) {
        // Posted once per chunk read, so the listener may receive the same percentage many times.
        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mCallback != null) {
                    mCallback.onProgressUpdate(progress);
                }
            }
        });
    }

    /**
     * Get the file is properly formed of the InputStream, read it out, and
     * write to the file
     *
     * @param context
     *            context
     * @param fileName
     *            fileName the name of file
     * @param url
     *            the download url
     */
    final File writeInputStreamToCache(final Context context,
            final String fileName, final String url) throws Exception {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {

            connection = getHttpURLConnection(url);

            // Asking for the length opens the connection; the value is -1 when the server sends no
            // length.
            long totalSize = connection.getContentLength();
            printLog("writeInputStreamToCache totalSize = " + totalSize
                    + "  url = " + url);
            // An unknown (-1) or zero length is treated as a bad file, because progress divides by
            // totalSize.
            if (totalSize <= 0) {
                setDownloadState(DownloadTaskCallBack.DOWNLOAD_FILE_ERROR);
                return null;
            }
            final File file = getDestinationFile(context, fileName, totalSize,
                    mCallback);
            printLog("writeInputStreamToCache file = " + file);

            if (file == null) {
                return null;
            }

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(file);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            int progress;
            while ((count = input.read(data)) != -1) {
                // The cancel check runs before the chunk is written, so a cancelled file stays
                // incomplete.
                if (isCancelDownload()) {
                    cancelDownloadException();
                }
                total += count;
                // publishing the progress....
                progress = (int) (total * 100 / totalSize);
                output.write(data, 0, count);
                updateProgress(progress);
            }
            output.flush();
            return file;
        } catch (Exception e) {
            // Rethrown unchanged; the finally block still closes both streams and disconnects on
            // every path.
            throw e;
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * downloadfile
     */
    public void downloadfile(final String url, final String fileName,
            DownloadTaskCallBack callback) {
        // A null callback is ignored entirely: nothing is started and no state changes.
        if (callback == null) {
            return;
        }
        setDownloadTaskCallBack(callback);
        printLog("downloadfile fileName = " + fileName + "; url = " + url);
        if (!NetworkUtils.isNetworkAvailable()) {
            setDownloadState(DownloadTaskCallBack.NETWORK_ERROR);
            downloadOver(null);
        } else {
            startDownloadFileThread(url, fileName);
        }
    }

    /**
     * g3DownloadFile
     */
    public void g3DownloadFile(final String url, final String fileName,
            DownloadTaskCallBack callback) {
        if (callback == null) {
            return;
        }
        setDownloadTaskCallBack(callback);
        if (isValidateForParameter(url)) {
            // The node-list request runs asynchronously and its result continues in
            // dealG3RequestResult.
            new G3DownloadUrlsRequest(AppContext.getContext(),
                    new TaskCallBack() {
                        @Override
                        public void callback(final int code, final String msg,
                                final String errorCode, final Object data) {
                            dealG3RequestResult(code, msg, errorCode, data,
                                    url, fileName);
                        }
                    }, url).execute(new G3DownloadParameter()
                    .combineCommonParams(), false);
        }
    }

    /**
     * g3DownloadFile
     *
     * @param domain
     *            请求域名
     * @param loopDomainIps
     *            解散host
     * @param isNeedIpLoop
     *            是否需要ip轮询
     * @param url
     *            下载地址
     * @param fileName
     *            保存文件名
     * @param callback
     *            回调
     */
    public void g3DownloadFile(final String domain,
            final String loopDomainIps, final boolean isNeedIpLoop,
            final String url, final String fileName,
            DownloadTaskCallBack callback) {
        printLog("g3DownloadFile domain = " + domain + "  loopDomainIps = "
                + loopDomainIps + "  isNeedIpLoop = " + isNeedIpLoop + " url = "
                + " " + url + "  fileName = " + fileName);
        if (callback == null) {
            return;
        }
        // Without both a domain and host list, the simpler overload is used, which also registers
        // the callback.
        if (StringUtils2.isEmpty(domain)
                || StringUtils2.isEmpty(loopDomainIps)) {
            g3DownloadFile(url, fileName, callback);
        } else {
            setDownloadTaskCallBack(callback);
            if (isValidateForParameter(url)) {
                new G3DownloadUrlsRequest(AppContext.getContext(),
                        new TaskCallBack() {
                            @Override
                            public void callback(final int code,
                                    final String msg, final String errorCode,
                                    final Object data) {
                                dealG3RequestResult(code, msg, errorCode, data,
                                        url, fileName);
                            }
                        }, domain, url, loopDomainIps, isNeedIpLoop).execute(
                        new G3DownloadParameter().combineCommonParams(), false);
            }
        }
    }

    public HttpURLConnection getHttpURLConnection(final String url)
            throws IOException {
        HttpURLConnection urlConnection = null;
        URL urlSource = new URL(url);

        urlConnection = (HttpURLConnection) urlSource.openConnection();
        // 10000 ms limits on connecting and on each read; a stalled read throws and fails the
        // attempt.
        urlConnection.setConnectTimeout(TIME_OUT_CONSTANT);
        urlConnection.setReadTimeout(TIME_OUT_CONSTANT);
        return urlConnection;
    }

    /**
     * setCancelDownload
     */
    public void setCancelDownload(final boolean isCancelDownload) {
        // Only checked between chunks, so cancelling between downloads has no effect until the
        // next copy loop reads a chunk.
        this.isCancelDownload = isCancelDownload;
    }

    /**
     * setDownloadState
     *
     * @param state
     */
    public synchronized void setDownloadState(final int state) {
        // Synchronized writer shared by both threads and the request callback.
        mDownloadState = state;
    }

    /**
     * setDownloadTaskCallBack
     *
     * @param callback
     */
    public synchronized void setDownloadTaskCallBack(
            DownloadTaskCallBack callback) {
        mCallback = callback;
    }
}
