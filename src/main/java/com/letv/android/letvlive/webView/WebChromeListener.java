/*
 * Receives load progress and page titles relayed from ProgressChromeClient.
 */
package com.letv.android.letvlive.webView;

import android.webkit.WebView;

public interface WebChromeListener {
    
    void onProgress(final WebView view, final int newProgress);

    void onTitle(final String title);
}
