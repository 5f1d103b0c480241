/*
 * Long-press handler for the category list that toggles the pressed category's detail overlay.
 * Each row at a position is itself a RecyclerView. The new flag is stored on the CategoryModel
 * held in HomeManager's home data, then pushed to the row's ChannelStripAdapter, and the row is
 * redrawn.
 */
package com.letv.android.letvlive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.android.letvlive.adapter.ChannelStripAdapter;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.HomeBaseStruct;

final class LiveCategoryItemListener implements ItemLongClickListener {
    final LiveActivity activity;

    LiveCategoryItemListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public final boolean onItemLongClick(View view, int i) {
        // findViewByPosition returns null for a row that is not laid out. In that case false is
        // returned and the long press is left unhandled. The cast assumes every row view is a
        // RecyclerView with a ChannelStripAdapter.
        RecyclerView recyclerView = (RecyclerView) this.activity.categoryRecycler.getLayoutManager().findViewByPosition(i);
        if (recyclerView != null) {
            HomeBaseStruct homeData = HomeManager.getInstance().getHomeData();
            // When the home data is missing or has no category at this position, nothing toggles,
            // yet true is still returned and the long press counts as consumed.
            if (!(homeData == null || homeData.categoryList == null || homeData.categoryList.size() <= i)) {
                CategoryModel categoryModel = homeData.categoryList.get(i);
                // Example: isShowOverlay false becomes true, the adapter is told to show detail,
                // and notifyDataSetChanged rebinds the row's items.
                boolean showOverlay = !categoryModel.isShowOverlay;
                categoryModel.isShowOverlay = showOverlay;
                ((ChannelStripAdapter) recyclerView.getAdapter()).setShowDetail(categoryModel.isShowOverlay);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }
}
