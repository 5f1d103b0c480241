/*
 * Handles the result of a native login started from a login link in the web view. If the user is
 * still logged out and the URL is a login or user-status page, it closes the activity. Otherwise
 * it loads the page given by the URL's trailing next_action value, or else the URL itself.
 */
package com.letv.android.letvlive.webView.util;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.letv.android.letvlive.webView.BaseWebViewActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.login.LoginManager;

final class LoginCallback implements AccountManagerCallback<Bundle> {

    /**
     * Uses the WebViewUtils simple name, so these logs share a tag with WebViewUtils.
     */
    private static final String TAG = WebViewUtils.class.getSimpleName();

    // 登陆完后的跳转页面
    private final String url;
    private final BaseWebViewActivity context;
    private final WebView webView;

    LoginCallback(final String url, final BaseWebViewActivity context,
            final WebView webView) {
        this.url = url;
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void run(final AccountManagerFuture<Bundle> value) {
        // The future's result is never read; whether login succeeded is taken from LoginManager
        // when the callback runs.
        Logger.debug(TAG, "M login fail..");
        // 如果登陆失败 并且url是登陆页或设置用户状态页
        // 则finish 掉这个Activity
        if (!LoginManager.isLoggedIn() && (url.contains("http://sso.videoapp.example/user/mloginHome")
                || url.contains("http://sso.videoapp.example/user/setUserStatus?tk="))) {
            context.finish();
        } else {
            Logger.debug(TAG, "M login success");
            // 否则直接点开nextAction界面
            if (url.contains("next_action=")
                    && url.lastIndexOf("=") + 1 < url.length()) {
                // Requires a non-empty value after the last '=', otherwise the URL itself is
                // loaded. That value is decoded, so next_action=%2Fhome loads /home; if another
                // '=' follows next_action, only the part after the last one is used.
                String m_url = Uri.decode(url.substring(url.lastIndexOf("=") + 1, url.length()));
                Logger.debug(TAG, "login in jump next action url...." + m_url);
                webView.loadUrl(m_url);
            } else {
                Logger.debug(TAG, "login in jump url...." + url);
                webView.loadUrl(url);
            }
        }
    }
}
