/*
 * Reacts to a channel change by refreshing the matching item in the pending category's row. It
 * then hands the pending and network-error channel lists to the activity. It reads the shared home
 * data from HomeManager and works on the activity's category list.
 */
package com.letv.android.letvlive;

import android.support.v7.widget.RecyclerView;

import com.letv.android.letvlive.channelutil.ChannelChangeListener;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.util.ClientConstants;

import java.util.List;

final class HomeChannelListener implements ChannelChangeListener {

	final LiveActivity activity;

	HomeChannelListener(LiveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onChannelChanged(int position) {
		HomeManager homeManager = HomeManager.getInstance();
		HomeBaseStruct homedata=  homeManager.getHomeData();
		if (homedata== null|| homedata.categoryList == null)
			return;
		List<ChannelInfo> comingList = null;
		List<ChannelInfo> retryList = null;
	
		// The scan stops as soon as both lists are found. If either category is absent,
		// replaceSecondaryChannel is never called. The pending row is still refreshed on its own.
		for (int index = 0; index < homedata.categoryList.size(); ++index) {
			CategoryModel categoryModel = homedata.categoryList.get(index);
			if (ClientConstants.pendingCode.equals(categoryModel.categoryId)) {
				comingList = categoryModel.channelList;
				// Each category row is itself a RecyclerView, found by the same index in the
				// category list. A row scrolled off screen returns null and is not refreshed.
				RecyclerView.LayoutManager layoutManager = activity.categoryRecycler.getLayoutManager();
				RecyclerView itemView = (RecyclerView) layoutManager.findViewByPosition(index);
				if (itemView != null) {
					itemView.getAdapter().notifyItemChanged(position);
				}
			}
			if (ClientConstants.networkErrorCode.equals(categoryModel.categoryId)) {
				retryList = categoryModel.channelList;
			}
			// The check runs on every pass, so the order of the two categories does not matter.
			// For example, with network error at index 1 and pending at index 3, the replacement
			// happens on index 3.
			if ((retryList != null) && (comingList != null)) {
				activity.replaceSecondaryChannel(retryList, comingList);
				return;
			}
		}
	}

}
