/*
 * Loads the user's favourite channels per category and merges them into the home categories.
 * loadChannels either starts a FavCategoryRequest, whose ChannelMapCallback fills channelMap, or
 * reuses an existing map. scheduleMerge then waits 300 ms on the main handler before
 * ScheduleMergeRunnable hands mergeRunnable to a cached executor. MergeRunnable posts
 * NotifyListenerRunnable back to the main handler when it finishes.
 */
package com.letv.android.letvlive.home;

import android.content.Context;

import com.letv.android.letvlive.channelutil.HomeRefreshListener;
import com.letv.android.letvlive.http.CommonParameter;
import com.letv.android.letvlive.http.FavCategoryRequest;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;

import java.util.List;
import java.util.Map;

/**
 * 获取频道收藏并合并到首页分类
 * 
 */
public final class ChannelMerger {

    /**
     * Starts true, so the first loadChannels goes to the network; setFocusLoad(false) makes later
     * calls reuse channelMap instead of reloading.
     */
    private  boolean focusLoad ;

    private final Context context;
    final HomeRefreshListener listener;
    Map<String, List<ChannelInfo>> channelMap;

    public ChannelMerger(Context context, HomeRefreshListener listener) {
        this.focusLoad = true;
        this.context = context;
        this.listener = listener;
    }

    final Runnable mergeRunnable = new MergeRunnable(this);

    final void scheduleMerge() {
        HandlerHolder.getMainHandler().postDelayed(new ScheduleMergeRunnable(this), 300);
    }

    public void loadChannels() {
        Logger.debug(StatTag.HomeInsertCategoryDataProvider, "startLoadCollectionData() isFocusLoadData = "
                + focusLoad);
        if (focusLoad) {
            new FavCategoryRequest(context, new ChannelMapCallback(this)).execute(new CommonParameter().combineParams());
        } else {
            if (channelMap != null && listener != null) {
                scheduleMerge();
            }
        }
    }

    public void setFocusLoad(boolean focusLoad) {
        this.focusLoad = focusLoad;
    }
}
