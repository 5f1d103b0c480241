/*
 * When a search result cell is tapped, turns its item into a ChannelInfo. A recording URI jump is
 * tried first. Otherwise a click is reported with the query and the channel, and then the channel
 * plays in the activity.
 */
package com.letv.android.letvlive.view;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.SearchResultAdapter;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class SearchItemClickListener implements ItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        final ChannelInfo info = ChannelInfo.castSearchModelToChannelInfo(activity.resultAdapter.getSearchItem(position));
        // An item that cannot be turned into a ChannelInfo is ignored.
        if (info == null) {
            return;
        }
        // When the recording jump succeeds, the click ends there, with no event reported and no
        // playback.
        if (JumpOutLauncher.tryJumpToUri(activity, info.getRecordingId())) {
            return;
        }
        // The source is "intranet" when the channel's splatids pass containsSplatid, and "whole
        // network" otherwise.
        String fromExtraInfo = SearchResultAdapter.containsSplatid(info.getSplatids()) ? "intranet" : "whole network";
        String inputContent = activity.searchInput.getText().toString().trim();
        AgnesUtil.reportEventWithArgs(
                "2.2",
                EventType.Click,
                TrackerKey.LetvLiveTrackerKey_SearchValue, inputContent, TrackerKey.LetvLiveTrackerKey_PName, info.channelName, TrackerKey.LetvLiveTrackerKey_LiveID, info.channelId, TrackerKey.LetvLiveTrackerKey_ContentSource, fromExtraInfo);
        // The event is reported before playChannel receives the channel.
        activity.playChannel(info);
    }
}
