/*
 * Adapts WebViewClient to WebPageCallback by passing each page event to the listener with only the
 * arguments it needs: the URL for start and finish, the error code for errors, and the view plus
 * URL for override decisions.
 */
package com.letv.android.letvlive.webView;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 适配器
 */

public final class WebViewClientAdapter extends WebViewClient {

    private final WebPageCallback listener;

    public WebViewClientAdapter(final WebPageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        this.listener.onPageFinished(url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        this.listener.onPageStarted(url);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
            final String failingUrl) {
        // The description and failing URL are dropped; the listener sees only the code.
        this.listener.onError(errorCode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning true makes the WebView leave the URL to the app instead of loading it.
        return this.listener.shouldOverride(view, url);
    }

}
