/*
 * Reacts to a tap on a keyword's follow button. It keeps the panel open by clearing the pending
 * hide and calling showView. If the item is already followed it sends a delete request, otherwise
 * an add request, both with a TagTypeRequest built from the item id and "0". The item is handed to
 * a FollowModifyCallback, which flips its local flag only after the server confirms. Each branch
 * also reports a click event, "7.4" for unfollow and "7.3" for follow, with the channel name, id,
 * report cid and keyword name.
 */
package com.letv.android.letvlive.follow;

import com.letv.android.letvlive.attention.AddFollowRequest;
import com.letv.android.letvlive.attention.DeleteFollowRequest;
import com.letv.android.letvlive.attention.TagTypeRequest;
import com.letv.android.letvlive.model.FollowItem;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

/**
 * FollowItemActionHandler
 */
final class FollowItemActionHandler implements OnFollowClickListener {

    final FollowView view;

    FollowItemActionHandler(final FollowView view) {
        this.view = view;
    }

    @Override
    public void onFollowClick(FollowItem item) {
        FollowModifyCallback callback = new FollowModifyCallback(this.view);
        callback.followItem = item;

        this.view.handler.removeCallbacksAndMessages(null);
        this.view.showView();

        // The branch reads the flag as it is now; this method never changes it, only a successful
        // FollowModifyCallback does.
        if (item.isFollowed()) {
            // Delete follow.
            DeleteFollowRequest deleteFollowRequest = new DeleteFollowRequest(this.view.context, callback);
            TagTypeRequest request = new TagTypeRequest(item.getId(), "0");
            deleteFollowRequest.execute(request.combineParams());
            // Track report
            AgnesUtil.reportEventWithArgs("7.4", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_PName, this.view.channelInfo.channelName,
                    TrackerKey.LetvLiveTrackerKey_LiveID, this.view.channelInfo.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID, this.view.channelInfo.getReportCid(),
                    TrackerKey.LetvLiveTrackerKey_ConcernedWords, item.getName());
        } else {
            // Create follow.
            AddFollowRequest addFollowRequest = new AddFollowRequest(this.view.context, callback);
            TagTypeRequest request = new TagTypeRequest(item.getId(), "0");
            addFollowRequest.execute(request.combineParams());
            // Track report
            AgnesUtil.reportEventWithArgs("7.3", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_PName, this.view.channelInfo.channelName,
                    TrackerKey.LetvLiveTrackerKey_LiveID, this.view.channelInfo.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID, this.view.channelInfo.getReportCid(),
                    TrackerKey.LetvLiveTrackerKey_ConcernedWords, item.getName());
        }
    }
}
