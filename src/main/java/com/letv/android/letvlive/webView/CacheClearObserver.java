/*
 * Reacts to login-state notifications from LoginManager for a BaseWebViewActivity. When the
 * current page is on the portal or shop host, it clears the web view's caches. After 200 ms on the
 * main thread, it reloads the page through LoginUrlLoadTask or AltUrlLoadTask, depending on
 * whether the user is logged in; pages on other hosts are left alone.
 */
package com.letv.android.letvlive.webView;

import java.util.Observable;
import java.util.Observer;

import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.LoginManager;

final class CacheClearObserver implements Observer {
    final BaseWebViewActivity activity;

    CacheClearObserver(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(Observable o, Object arg) {
        String url = this.activity.webView == null ? null : this.activity.webView.getUrl();
        if (!StringUtils2.isEmpty(url) && (url.contains("portal.example") || url.contains("shop.example"))) {
            this.activity.webView.clearCache(true);
            this.activity.webView.destroyDrawingCache();
            this.activity.webView.setWillNotCacheDrawing(true);
            if (LoginManager.isLoggedIn()) {
                HandlerHolder.getMainHandler().postDelayed(new LoginUrlLoadTask(this, url), 200);
            } else {
                HandlerHolder.getMainHandler().postDelayed(new AltUrlLoadTask(this, url), 200);
            }
        }
    }
}
