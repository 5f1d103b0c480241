/*
 * Page events relayed by WebViewClientAdapter; the shouldOverride result decides whether the
 * WebView skips loading the URL itself.
 */
package com.letv.android.letvlive.webView;

import android.webkit.WebView;

public interface WebPageCallback {
    void onError(final int errCode);

    void onPageStarted(final String url);

    boolean shouldOverride(final WebView view, final String url);

    void onPageFinished(final String url);
}
