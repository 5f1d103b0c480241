package com.letv.android.letvlive.mixprogramlist.subscribe;

/**
 * 订阅接口
 */
public interface SubscribeStateListener {

    /**
     * 已经订阅
     * 
     */
    void onSubscribed();

    /**
     * 未订阅
     */
    void onUnsubscribed();
}
