/*
 * Reacts to network changes by setting the owning activity's shared loadState: OK when a network
 * is available, NET_ERROR otherwise, so the progress and page-finished callbacks that read it see
 * current connectivity.
 */
package com.letv.android.letvlive.webView;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * 网络状态变化
 */
final class NetworkStateListener implements NetworkListener {

    private final BaseWebViewActivity context;

    NetworkStateListener(final BaseWebViewActivity context) {
        this.context = context;
    }

    @Override
    public void onNetworkChanged() {
        // A reconnect sets OK even if the last load left URL_ERROR.
        if (NetworkUtils.isNetworkAvailable()) {
            this.context.loadState = LoadState.OK;
            Logger.debug("BaseWebViewActivity", "Network is ok!");
        } else {
            this.context.loadState = LoadState.NET_ERROR;
            Logger.debug("BaseWebViewActivity", "No network");
        }
    }

}
