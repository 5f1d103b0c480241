/*
 * Lazily created singleton that keeps a list of HomeDataObserver instances and the application
 * context. Its constructor wraps itself in a NetworkCallbackHandler and sets that as the listener
 * of the PlayerManager singleton. So the first getInstance call also performs this registration.
 * addObserver appends without checking for duplicates or null.
 */
package com.letv.android.letvlive.channelutil;

import android.content.Context;

import com.letv.mobile.core.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理数据观察者的单例
 *
 */
public final class NetworkObserverHub {

    private static NetworkObserverHub instance;
    private final List<HomeDataObserver> observers = new ArrayList<HomeDataObserver>();
    private final Context context;
    private final PlayerListener networkCallback;

    private NetworkObserverHub(Context context) {
        networkCallback = new NetworkCallbackHandler(this);
        this.context = context;
        PlayerManager.getInstance().setListener(networkCallback);
    }

    /**
     * 获得{@link NetworkObserverHub}的唯一实例
     *
     * @return 唯一实例
     */
    public static NetworkObserverHub getInstance() {
        if (instance == null) {
            instance = new NetworkObserverHub(AppContext.getContext());
        }
        return instance;
    }

    /**
     * 添加数据的观察者
     *
     * @param observer 观察者
     */
    public final void addObserver(HomeDataObserver observer) {
        observers.add(observer);
    }

}
