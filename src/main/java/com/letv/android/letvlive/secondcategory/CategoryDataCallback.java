/*
 * Handles the response of the request for the whole category page. On a non-zero id or a null
 * response it shows the load-failed cover over both sides. On an empty channel list it shows the
 * no-more-data cover. Otherwise it builds the left tab list, optionally loads collection data,
 * fills the right side through one of two paths chosen by the activity's source flag, and reports
 * an exposure event.
 */
package com.letv.android.letvlive.secondcategory;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.PageCommonResponse;
import com.letv.tracker.enums.EventType;

import java.util.List;

final class CategoryDataCallback implements TaskCallBack {

    final SecondCategoryActivity activity;

    CategoryDataCallback(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int id, String url, String message, Object response) {
        // A non-zero id counts as a failed request. The loading dialog is hidden here and on the
        // empty-list path, but not on the success path.
        if (id != 0 || response == null) {
            SecondCategoryActivity.showLoadFailed(this.activity, SideCover.ALL_SIDE_COVER);
            this.activity.hideLoadingDialog();
            return;
        }
        List channelList = ((PageCommonResponse) response).getData();
        if (channelList == null || channelList.isEmpty()) {
            this.activity.hideLoadingDialog();
            SecondCategoryActivity.showNoMoreData(this.activity, SideCover.ALL_SIDE_COVER);
        } else {
            // The tabs are set before the follow-up loads and refreshes that run after it.
            SecondCategoryActivity.initHomeAdapter(this.activity, channelList);
            // Collection data is loaded only when the activity says the sub-tab should be shown;
            // this is checked separately from the source branch below.
            if (this.activity.shouldShowSubTab()) {
                this.activity.loadCollectionData();
            }
            // Secondary-source pages load the sub-category of the selected tab and clear the
            // network-error cover. Other pages fill the right side directly from the same channel
            // list that built the tabs.
            if (this.activity.isSecondarySource()) {
                this.activity.loadCurrentSubCategory();
                this.activity.hideNetworkError();
            } else {
                SecondCategoryActivity.initHomeChannels(this.activity, channelList);
            }
            AgnesUtil.reportEventWithArgs("4", EventType.Expose, TrackerKey.LetvLiveTrackerKey_CName,
                    this.activity.jumpCategoryName, TrackerKey.LetvLiveTrackerKey_TagName, this.activity.categoryName);
        }
    }
}
