package com.letv.android.letvlive.channelutil;

/**
 * 数据的观察者
 */

public interface HomeDataObserver {

}
