/*
 * Handles a tap on a right-side channel item. A collection-category item opens search for the jump
 * category name. An item whose recording id is accepted by tryJumpToUri is opened that way and
 * reported with the flag true. Otherwise live play starts with the adapter's list, skipping a
 * leading collection item. The click is then reported with an index adjusted for the sub-tab
 * header.
 */
package com.letv.android.letvlive.secondcategory;

import android.content.Context;
import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.secondcategory.adapter.ChannelAdapter;
import com.letv.android.letvlive.secondcategory.provider.SecondCategoryDataProvider;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

import java.util.List;

/**
 * 右侧列表channelitem点击
 */

final class ChannelClickListener implements ItemClickListener {

    final SecondCategoryActivity activity;

    private ChannelClickListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        ChannelInfo item = ((ChannelAdapter) this.activity.contentRecycler.getAdapter()).getChannel(position);
        if (item.isCollectionCategory()) {
            JumpLauncher.jumpToSearch((Context) this.activity.context, this.activity.jumpCategoryName);
            AgnesUtil.reportEventWithArgs("4.3", EventType.Click, TrackerKey.LetvLiveTrackerKey_CName, this.activity.jumpCategoryName,
                                TrackerKey.LetvLiveTrackerKey_TagName, this.activity.categoryName);
        } else if (item == null || JumpOutLauncher.tryJumpToUri(this.activity.context, item.getRecordingId())) {
            SecondCategoryActivity.reportChannelClick(this.activity, position, true);
        } else {
            List<ChannelInfo> data = ((ChannelAdapter) this.activity.contentRecycler.getAdapter()).getItems();
            // A leading collection item is dropped and the start index moves back by one. For
            // example, tapping position 3 starts play at index 2 of the remaining list.
            if (data.get(0).isCollectionCategory()) {
                LivePlayLauncher.startLivePlay(this.activity, data.subList(1, data.size()), position - 1, null);
            } else {
                // The provider is given the channel id of the last item in the list before it is
                // passed to the launcher along with the full list.
                SecondCategoryDataProvider.getInstance().setValue(data.get(data.size() - 1).channelId);
                LivePlayLauncher.startLivePlay(this.activity, data, position, SecondCategoryDataProvider.getInstance());
            }
            // On the first tab with the sub-tab shown, the reported index is lowered by one for
            // any position above 0. For example, position 4 is reported as 3, while position 0
            // stays 0.
            if (this.activity.shouldShowSubTab() && this.activity.currentTabIndex == 0 && position > 0) {
                position--;
            }
            SecondCategoryActivity.reportChannelClick(this.activity, position, false);
        }
    }

    ChannelClickListener(SecondCategoryActivity activity, byte ignored) {
        this(activity);
    }
}
