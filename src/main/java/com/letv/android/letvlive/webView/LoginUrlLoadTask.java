/*
 * CacheClearObserver posts this when the user is logged in; it reloads the page URL, rewritten by
 * WebViewUtils.buildSetUserStatusUrl, in the activity's web view.
 */
package com.letv.android.letvlive.webView;

import com.letv.android.letvlive.webView.util.WebViewUtils;

final class LoginUrlLoadTask implements Runnable {
    final CacheClearObserver observer;
    final String url;

    LoginUrlLoadTask(CacheClearObserver cacheClearObserver, String str) {
        this.observer = cacheClearObserver;
        this.url = str;
    }

    @Override
    public final void run() {
        this.observer.activity.webView.loadUrl(WebViewUtils.buildSetUserStatusUrl(this.url));
    }
}
