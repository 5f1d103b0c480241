/*
 * Handler that drives the periodic home refresh for HomeDataRefresher. Built with the no-argument
 * Handler constructor, it runs on the Looper of the thread that created the refresher. Message 16
 * calls the refresher's current listener and then scheduleRefresh, which queues the next message
 * and so forms a loop.
 */
package com.letv.android.letvlive.channelutil;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

@SuppressLint("HandlerLeak")
final class RefreshHandler extends Handler {
    final HomeDataRefresher refresher;

    /**
     * 构造方法
     * 
     */
    RefreshHandler(final HomeDataRefresher refresher) {
        super();
        this.refresher = refresher;
    }

    /**
     * 接收消息
     * 
     * @param message 消息
     */
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
        case 16:
            Logger.log(StatTag.UpdateHomeData,
                    "handler REFRESH_HOME_DATA_TAG");
            // 请求首页数据
            refresher.listener.onRefreshStart();
            refresher.scheduleRefresh();
            break;
        default:
            break;
        }
    }
}
