/*
 * Handles a tap on a left-side category tab unless the activity's selectTab consumes it. The
 * selected highlight moves from the previous view to the tapped one. Then, if the network is up,
 * the current category is updated and the right side is chosen. The sub-tab position shows home or
 * sub-category content, a first tab whose category id is "-1" shows collection channels, and any
 * other tab starts a fresh sub-category load. An exposure event is then reported.
 */
package com.letv.android.letvlive.secondcategory;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.secondcategory.model.SecondCategoryHomepage;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.tracker.enums.EventType;

/**
 * 左侧列表item点击时
 */

final class CategorySelectListener implements ItemClickListener {

    final SecondCategoryActivity activity;

    private CategorySelectListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A true result from selectTab means the tap is already handled, so nothing below runs.
        if (!SecondCategoryActivity.selectTab(this.activity, position)) {
            SecondCategoryActivity.hideStatusCover(this.activity);
            // findViewByPosition returns null when the row at subTabIndex is not laid out, so the
            // null check skips clearing it in that case.
            if (position != this.activity.subTabIndex) {
                View oldView = this.activity.homeRecycler.getLayoutManager()
                        .findViewByPosition(this.activity.subTabIndex);
                if (oldView != null) {
                    oldView.setSelected(false);
                }
            }
            this.activity.homeAdapter.selectView(itemView, this.activity.rootView, position);
            // rootView now tracks the tapped view, so the next tap passes it to selectView as the
            // view to deselect.
            this.activity.rootView = itemView;
            // Without a network the highlight still moves, but the right side shows the
            // network-error cover and no load or tracking event happens.
            if (!NetworkUtils.isNetworkAvailable()) {
                SecondCategoryActivity.showNetworkErrorCover(this.activity, SideCover.RIGHT_SIDE_COVER);
                return;
            }
            SecondCategoryHomepage item = this.activity.homeAdapter.getCategory(position);
            SecondCategoryActivity.updateCategory(this.activity, position);
            if (position == this.activity.subTabIndex) {
                if (this.activity.isSecondarySource()) {
                    this.activity.loadCurrentSubCategory();
                } else {
                    this.activity.showHomeChannels();
                }
            } else if ("-1".equals(item.getCategoryId()) && position == 0) {
                this.activity.showCollectionChannels();
            } else {
                // The adapter is cleared first so the previous tab's channels are not shown while
                // the new sub-category loads.
                this.activity.contentRecycler.setAdapter(null);
                this.activity.loadCurrentSubCategory();
            }
            AgnesUtil.reportEventWithArgs("4.1", EventType.Expose, TrackerKey.LetvLiveTrackerKey_CName,
                    this.activity.jumpCategoryName, TrackerKey.LetvLiveTrackerKey_TagName, this.activity.categoryName);
        }
    }

    CategorySelectListener(SecondCategoryActivity activity, byte ignored) {
        this(activity);
    }
}
