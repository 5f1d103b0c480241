/*
 * A concrete web activity that exposes a JsBridge to page scripts and hands URL override decisions
 * to WebViewUtils.parseUrl.
 */
package com.letv.android.letvlive.webView;

import android.webkit.WebView;

import com.letv.android.letvlive.webView.util.WebViewUtils;
import com.letv.mobile.core.log.Logger;

public class LetvWebViewActivity extends BaseWebViewActivity {
    @Override
    protected final void setupWebView(WebView webView) {
        Logger.debug("LetvWebViewActivity", "LetvBaseWebViewActivity-->addJavascriptInterface ");
        // getUrl2 already holds the intent URL at this point, because onCreate sets it before
        // calling setupWebView.
        JsBridge jsBridge = new JsBridge(this, webView, getUrl2());
        // The bridge is built even when the view is null, but it is only registered when the view
        // exists.
        if (webView != null) {
            webView.addJavascriptInterface(jsBridge, "LetvJSBridge_For_Android");
        }
    }

    @Override
    public final boolean shouldOverrideUrl(WebView webView, String url) {
        Logger.debug("LetvWebViewActivity",
                "LetvBaseWebViewActivity-->shouldOverrideUrlLoading url:" + url);
        return WebViewUtils.parseUrl(this, webView, url);
    }
}
