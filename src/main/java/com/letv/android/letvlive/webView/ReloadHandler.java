/*
 * Handles message 999 for BaseWebViewActivity's automatic reloads. Each message reloads the page
 * and counts the attempt until maxReloadCount is reached, after which the load is marked as a
 * network error; other messages are ignored.
 */
package com.letv.android.letvlive.webView;

import android.os.Handler;
import android.os.Message;

import com.letv.mobile.core.log.Logger;

final class ReloadHandler extends Handler {
    final BaseWebViewActivity activity;

    ReloadHandler(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 999:
                // With maxReloadCount at 2, the first two messages reload. The third stops
                // loading, sets NET_ERROR and loadFailed, and leaves the count at 2.
                if (this.activity.reloadCount == this.activity.maxReloadCount) {
                    this.activity.loadState = LoadState.NET_ERROR;
                    this.activity.webView.stopLoading();
                    this.activity.loadFailed = true;
                    return;
                }
                if (this.activity.webView != null) {
                    this.activity.webView.reloadCurrent();
                }
                this.activity.reloadCount = this.activity.reloadCount + 1;
                this.activity.needReload = true;
                Logger.debug("BaseWebViewActivity",
                        "after RELOAD_TIME second,Reload-->" + this.activity.reloadCount);
                return;
            default:
                return;
        }
    }
}
