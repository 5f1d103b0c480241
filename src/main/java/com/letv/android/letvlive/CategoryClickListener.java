/*
 * Handles taps on LiveActivity's category row. The viewType argument is used as the tapped
 * position, and the category at that position is read from HomeManager's home data. The user is
 * then sent to that category's second-level page, and a click report is sent.
 */
package com.letv.android.letvlive;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

/**
 * 直播分类监听.
 *
 */
final class CategoryClickListener implements ItemClickListener {

	final LiveActivity activity;
	
	CategoryClickListener(LiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(View view, int viewType) {
		// Position 0 is never handled here, so a tap there does nothing.
		if (viewType != 0) {
			// If the layout manager has no view laid out at that position, the tap is dropped
			// before any data is read.
			RecyclerView cateView = (RecyclerView) activity.categoryRecycler.getLayoutManager()
					.findViewByPosition(viewType);
			if (cateView == null) {
				return;
			}
			HomeBaseStruct data = HomeManager.getInstance().getHomeData();
			// The size check keeps a position beyond the loaded category list from being looked
			// up.
			if (data != null && data.categoryList != null && data.categoryList.size() > viewType) {
				CategoryModel category = data.categoryList.get(viewType);
				JumpLauncher.jumpToSecondCategory(activity, category.categoryId, category.dataSource, category.categoryName);
				AgnesUtil.reportEventWithArgs("1.1.1.2", EventType.Click, TrackerKey.LetvLiveTrackerKey_CID,
						category.categoryId, TrackerKey.LetvLiveTrackerKey_CName, category.categoryName);
			}
		}
	}
}
