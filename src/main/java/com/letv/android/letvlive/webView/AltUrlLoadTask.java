/*
 * CacheClearObserver posts this when the user is not logged in; it loads the page URL, rewritten
 * by WebViewUtils.buildLogoutUrl, into the activity's web view.
 */
package com.letv.android.letvlive.webView;

import com.letv.android.letvlive.webView.util.WebViewUtils;

final class AltUrlLoadTask implements Runnable {
    final CacheClearObserver observer;
    final String url;

    AltUrlLoadTask(CacheClearObserver cacheClearObserver, String str) {
        this.observer = cacheClearObserver;
        this.url = str;
    }

    @Override
    public final void run() {
        this.observer.activity.webView.loadUrl(WebViewUtils.buildLogoutUrl(this.url));
    }
}
