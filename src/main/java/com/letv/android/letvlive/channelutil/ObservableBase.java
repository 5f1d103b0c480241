/*
 * Base for managers that keep a private HomeDataObserver list; notifyObservers walks that list in
 * insertion order.
 */
package com.letv.android.letvlive.channelutil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页数据的观察者管理基类
 *
 */
public abstract class ObservableBase {

    private final List<HomeDataObserver> observers = new ArrayList<HomeDataObserver>();

    /**
     * 将数据通知给观察者
     *
     * @param <T> 数据类型
     */
    public final <T> void notifyObservers() {

        for (Object object : observers) {
        }
    }

}
