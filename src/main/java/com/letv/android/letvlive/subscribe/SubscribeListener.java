package com.letv.android.letvlive.subscribe;

/**
 * 订阅监听接口
 *
 */

public interface SubscribeListener {

    /**
     * 数据发生改变
     */
    void onDataChanged();
}
