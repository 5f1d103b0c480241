/*
 * Chrome client that forwards load progress and page titles to a WebChromeListener, and logs
 * JavaScript alerts before leaving them, and timeouts, to the default WebChromeClient handling.
 */
package com.letv.android.letvlive.webView;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.letv.mobile.core.log.Logger;

public final class ProgressChromeClient extends WebChromeClient {

    private WebChromeListener progressListener; // 显示webView 加载进度
    protected Context context;

    /**
     * Private, so code outside this class has to build an instance with a listener through the
     * public constructor.
     */
    private ProgressChromeClient(final Context context) {
        this.context = context;
    }

    public ProgressChromeClient(final Context context, final WebChromeListener listener) {
        this(context);
        this.progressListener = listener;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String msg,
            final JsResult result) {
        Logger.debug("NativeWebChromeClient", " onJsAlert msg = " + msg);
        // The message is only logged; returning the superclass result keeps the default alert
        // behaviour.
        return super.onJsAlert(view, url, msg, result);
    }

    @Override
    public boolean onJsTimeout() {
        return super.onJsTimeout();
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        // Every progress value, including 100, goes to the listener, which decides what to show or
        // stop.
        this.progressListener.onProgress(view, newProgress);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        this.progressListener.onTitle(title);
    }

}
