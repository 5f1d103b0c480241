/*
 * Runnable that TimeoutTask posts to the main thread; it destroys the activity's WebView and then
 * has the activity release it.
 */
package com.letv.android.letvlive.webView;

/**
 * WebView 销毁.
 */
final class WebViewDestroyer implements Runnable {

    private final TimeoutTask task;

    WebViewDestroyer(final TimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.context.webView.destroy();
        BaseWebViewActivity.releaseWebView(this.task.context);
    }
}
