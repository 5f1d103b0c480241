/*
 * Lazily created singleton that stores one ResultListener and hands out SearchCallback instances
 * bound to itself. All the callbacks it creates read the same field, so results go to whichever
 * listener was set last.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.mobile.async.TaskCallBack;

/**
 * 搜索管理类
 */
public final class SearchManager {
    private static SearchManager instance;
    ResultListener callback;

    /**
     * 返回单例对象
     *
     * @return SearchManager
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /**
     * 设置搜索的回调接口
     *
     * @param callback
     */
    public final void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    public final TaskCallBack createSearchCallback() {
        return new SearchCallback(this);
    }
}
