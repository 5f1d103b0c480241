/*
 * Drives the activity's progress display and its reload and timeout logic from WebView progress
 * updates, using state shared with WebPageListener. A non-OK loadState stops loading at once.
 * Otherwise progress below 100 is shown, a load with low progress schedules a delayed reload
 * message, and a load still under 50 percent after 80 seconds is marked NET_ERROR.
 */
package com.letv.android.letvlive.webView;

import android.text.TextUtils;
import android.webkit.WebView;

import com.letv.mobile.core.log.Logger;

/**
 * webview加载进度回调.
 */

final class WebProgressListener implements WebChromeListener {

    private final BaseWebViewActivity context;

    WebProgressListener(final BaseWebViewActivity context) {
        this.context = context;
    }

    /*
     * webView加载进度条
     */
    @Override
    public void onProgress(final WebView view, final int progress) {
        final String TAG = "viewLoading";
        Logger.debug("BaseWebViewActivity", TAG + " progress:" + progress);

        // Any error state ends the callback here, so none of the reload or timeout checks below
        // run.
        if (this.context.loadState != LoadState.OK) {
            view.stopLoading();
            Logger.debug("BaseWebViewActivity", TAG + " state: ok......");
            return;
        } else {
            Logger.debug("BaseWebViewActivity", TAG + " not ok....");
        }
        // At 100 the progress display is not updated.
        if (progress != 100) {
            BaseWebViewActivity.showProgress(this.context, progress);
        }
        {
            // 进度较低时延迟6秒发送重新加载消息(999)
            if (this.context.needReload && progress < 25
                    && this.context.reloadCount <= 2) {
                // Scheduled only while needReload is armed and reloadCount is 0, 1 or 2; clearing
                // needReload stops repeated low-progress callbacks from queuing more messages.
                this.context.reloadHandler.sendEmptyMessageDelayed(999, 6000L);
                this.context.needReload = false;
            }
            // 进度超过25 说明页面正常加载，清空有可能存在的重新加载消息
            if (this.context.reloadHandler.hasMessages(999)
                    && progress > 25) {
                // Progress of exactly 25 neither schedules nor cancels a reload, since scheduling
                // needs less than 25 and cancelling needs more.
                this.context.reloadHandler.removeMessages(999);
            }
            // 50以内 如果超过80秒还未完成加载 则按网络错误处理并停止加载
            if (progress < 50 && this.context.loadStartTime != 0) {
                // A zero loadStartTime means no page has started, so no time is measured. For
                // example, progress 40 at 81 seconds after onPageStarted trips the timeout once;
                // setting autoReload to false stops it repeating until the next page start.
                long loadPassTime = System.currentTimeMillis() - this.context.loadStartTime;
                if (loadPassTime > 80000L && this.context.autoReload) {
                    this.context.loadState = LoadState.NET_ERROR;
                    view.stopLoading();
                    this.context.loadFailed = true;
                    this.context.autoReload = false;
                    Logger.debug("BaseWebViewActivity", "80秒超时");
                }
            }
        }
    }

    @Override
    public void onTitle(final String title) {
        // Empty or null titles leave the current title text unchanged.
        if (!TextUtils.isEmpty(title))
            this.context.titleView.setText(title);
    }

}
