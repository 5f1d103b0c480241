/*
 * Handles taps on rows of the subscription list held by the owning activity. While the adapter is
 * in edit mode, a tap only toggles that row's selection and refreshes the edit bar. Otherwise the
 * tapped record's channel is first offered to an external URI jump. When that jump is not taken,
 * the channel is played live from the adapter's channel list instead, and a tracking event is
 * reported for whichever branch runs.
 */
package com.letv.android.letvlive.subscribe.activity;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class SubscribeItemClickListener implements ItemClickListener {

    /**
     * Keeps the activity so each click can reach its adapter, category name and string resources.
     */
    SubscribeItemClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // In edit mode a click toggles the item's selection instead of opening it
        if (activity.adapter.isEditMode()) {
            activity.adapter.toggleSelection(position);
            // The edit bar is refreshed after each toggle so it matches the changed selection.
            activity.updateEditBar();
        } else {
            SubscribeRecordModel recordModel = activity.adapter.getRecord(position);
            // Rows with no record, or a record with no channel, are ignored, because both branches
            // below dereference the channel.
            if (recordModel == null || recordModel.getChannel() == null) {
                return;
            }
            // The recording id is tried as a URI first, and live playback is the fallback only
            // when this call returns false.
            if (JumpOutLauncher.tryJumpToUri(activity, recordModel.getChannel().getRecordingId())) {
                AgnesUtil.reportEventWithArgs("4.1.2", EventType.Click,
                        TrackerKey.LetvLiveTrackerKey_VodProgramID, recordModel.getChannel().getRecordingId(),
                        TrackerKey.LetvLiveTrackerKey_CID, recordModel.getChannel().getReportCid(),
                        TrackerKey.LetvLiveTrackerKey_PName, recordModel.getChannel().channelName,
                        TrackerKey.LetvLiveTrackerKey_CName, activity.categoryName,
                        TrackerKey.LetvLiveTrackerKey_TagName, activity.getString(R.string.subscribe_title),
                        TrackerKey.LetvLiveTrackerKey_VodProgramName, recordModel.getChannel().cur.title);
            } else {
                view.findViewById(R.id.subscribe_recommend_list_item_left);
                AgnesUtil.reportEventWithArgs("4.2.1", EventType.Click,
                        TrackerKey.LetvLiveTrackerKey_LiveID, recordModel.getChannel().channelId,
                        TrackerKey.LetvLiveTrackerKey_CID, recordModel.getChannel().getReportCid(),
                        TrackerKey.LetvLiveTrackerKey_PName, recordModel.getChannel().channelName,
                        TrackerKey.LetvLiveTrackerKey_CName, activity.categoryName,
                        TrackerKey.LetvLiveTrackerKey_TagName, activity.getString(R.string.subscribe_title));
                // Playback receives the whole channel list plus the tapped position, not just the
                // one tapped channel.
                LivePlayLauncher.startLivePlay(activity, activity.adapter.getChannels(), position, null);

            }
        }
    }

    private final SubscribeActivity activity;
}
