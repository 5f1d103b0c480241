/*
 * Implements the page callbacks by updating state shared on the owning activity. onError marks
 * URL_ERROR, onPageStarted stamps the start time that WebProgressListener measures its 80-second
 * timeout from, shouldOverride resets the reload bookkeeping for a new URL and leaves the decision
 * to the activity, and onPageFinished shows either the content or the error view depending on
 * loadState.
 */
package com.letv.android.letvlive.webView;

import android.webkit.WebView;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * webview回调.
 */

final class WebPageListener implements WebPageCallback {

    private final BaseWebViewActivity context;

    WebPageListener(final BaseWebViewActivity context) {
        this.context = context;
    }

    @Override
    public void onError(final int errCode) {

        Logger.debug("BaseWebViewActivity", "onReceivedError:" + errCode);
        this.context.loadState = LoadState.URL_ERROR;
    }

    @Override
    public void onPageStarted(final String url) {

        Logger.debug("BaseWebViewActivity", "onPageStarted:" + url);
        this.context.loadStartTime = System.currentTimeMillis();
        this.context.autoReload = true;
    }

    @Override
    public boolean shouldOverride(final WebView view, final String url) {

        Logger.debug("BaseWebViewActivity", "setVewViewClient:" + "url/" + url);
        // Only a URL that differs from the one currently shown arms a reload and resets the reload
        // count; asking for the same URL again keeps the existing count.
        if (!url.equals(view.getUrl())) {
            this.context.needReload = true;
            BaseWebViewActivity.resetReloadCount(this.context);
            if (view instanceof NativeWebView) {
                ((NativeWebView) view).setPendingUrl(url);
            }
        }
        this.context.setSourceText(url);
        String TAG = "setVewViewClient";
        Logger.debug("BaseWebViewActivity", TAG + ":setUrlTitle/" + url);
        return this.context.shouldOverrideUrl(view, url);
    }

    @Override
    public void onPageFinished(final String url) {

        Logger.debug("BaseWebViewActivity", "onPageFinished:" + url);

        // loadState is read before the loadFailed reset below, so a timed-out load still shows the
        // error view this time.
        if (this.context.loadState == LoadState.OK) {
            BaseWebViewActivity.showPageContent(this.context);
        } else {
            BaseWebViewActivity.showPageError(this.context);
        }
        // After an 80-second timeout, the state is recomputed from connectivity and the flag is
        // cleared, so the next load starts from OK if a network exists.
        if (this.context.loadFailed) {
            if (NetworkUtils.isNetworkAvailable()) {
                this.context.loadState = LoadState.OK;
            } else {
                this.context.loadState = LoadState.NET_ERROR;
            }
            this.context.loadFailed = false;
        }
    }

}
