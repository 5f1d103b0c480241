/*
 * When a result from a given channel list is tapped, tries the recording URI jump. Otherwise it
 * starts live play with the whole list and the tapped position, and then reports the click.
 */
package com.letv.android.letvlive.view;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

import java.util.List;

final class SearchResultItemClickListener implements ItemClickListener {
    final SearchActivity activity;
    final List channels;

    SearchResultItemClickListener(SearchActivity searchActivity, List list) {
        activity = searchActivity;
        channels = list;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The position indexes the list given at construction, not the adapter.
        final ChannelInfo info = (ChannelInfo) channels.get(position);
        if (info == null) {
            return;
        }
        // A successful jump ends the click here, with no playback and no event.
        if (JumpOutLauncher.tryJumpToUri(activity, info.getRecordingId())) {
            return;
        }
        // Passes the whole list and the position, and the event is reported only after playback
        // starts.
        LivePlayLauncher.startLivePlay(activity, channels, position, null);
        String inputContent = activity.searchInput.getText().toString().trim();
        AgnesUtil.reportEventWithArgs(
                "2.3",
                EventType.Click,
                TrackerKey.LetvLiveTrackerKey_SearchValue, inputContent,
                TrackerKey.LetvLiveTrackerKey_PName, info.channelName,
                TrackerKey.LetvLiveTrackerKey_LiveID, info.channelId);
    }
}
