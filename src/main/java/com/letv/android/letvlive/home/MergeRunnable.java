/*
 * Moves the user's favourite channels to the front of each matching home category, changing
 * HomeManager's home data in place. It reads ChannelMerger.channelMap, keyed by category id, and
 * runs on the executor thread chosen by ScheduleMergeRunnable. It posts NotifyListenerRunnable to
 * the main handler only after a full pass.
 */
package com.letv.android.letvlive.home;

import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.StringUtils2;

import java.util.List;

final class MergeRunnable implements Runnable {


    final ChannelMerger merger;

    MergeRunnable(final ChannelMerger merger) {
        this.merger = merger;
    }

    @Override
    public void run() {
        // A missing map, missing home data or empty category list ends the run without notifying
        // the listener.
        if (merger.channelMap == null || merger.channelMap.isEmpty()) {
            Logger.debug(StatTag.HomeInsertCategoryDataProvider, "mergeRunnable() mDataMap == null ="
                    + (merger.channelMap == null));
            return;
        }
        HomeBaseStruct homeData = HomeManager.getInstance().getHomeData();
        if (homeData == null) {
            return;
        }
        if (homeData.categoryList == null || homeData.categoryList.isEmpty()) {
            return;
        }
        CategoryModel categoryModel;
        String categoryId;
        List<ChannelInfo> channelList;
        for (int index = 0; index < homeData.categoryList.size(); index++) {
            categoryModel = homeData.categoryList.get(index);
            categoryId = categoryModel.categoryId;
            channelList = categoryModel.channelList;
            if (StringUtils2.isEmpty(categoryId) || channelList == null || channelList.isEmpty()) {
                continue;
            }
            List<ChannelInfo> infos = merger.channelMap.get(categoryId);
            if (infos == null || infos.isEmpty()) {
                continue;
            }
            // 倒序插入到分类频道列表头部，保持收藏的原有顺序
            synchronized (MergeRunnable.class) {
                // remove first drops an existing copy, matched by ChannelInfo.equals, so each
                // favourite appears once. For example, favourites [A,B] over [X,B,Y] give [B,X,Y]
                // after B, then [A,B,X,Y] after A. The class-wide lock stops two merge passes from
                // reordering the same list together.
                for (int idx = infos.size() - 1; idx >= 0; idx--) {
                    ChannelInfo model = infos.get(idx);
                    channelList.remove(model);
                    channelList.add(0, model);
                }
            }
        }
        if (merger.listener != null) {
            HandlerHolder.getMainHandler().post(new NotifyListenerRunnable(merger));
        }
    }
}
