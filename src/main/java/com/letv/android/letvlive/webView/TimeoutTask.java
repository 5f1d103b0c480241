/*
 * Timer task that, when it fires on the timer thread, posts a WebViewDestroyer to the activity's
 * main looper so the WebView is destroyed on the main thread.
 */
package com.letv.android.letvlive.webView;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 超时timer，在主线程销毁WebView.
 */

final class TimeoutTask extends TimerTask {

    final BaseWebViewActivity context;

    TimeoutTask(final BaseWebViewActivity context) {
        this.context = context;
    }

    @Override
    public void run() {
        new Handler(this.context.getMainLooper()).post(new WebViewDestroyer(this));
    }
};
