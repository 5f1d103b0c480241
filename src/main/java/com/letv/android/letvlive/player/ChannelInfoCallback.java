/*
 * Task callback for a single-channel request: on success it replaces the channel list with just
 * that channel, sets the position fields to 0, runs checkSystemUpdate and applies any pending
 * seek; a response without data shows error "1403".
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

import java.util.ArrayList;

final class ChannelInfoCallback implements TaskCallBack {
    final PlayerActivity activity;

    ChannelInfoCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final int requestId, final String url,
                         final String exception, final Object result) {
        // Only request id 0 with a CommonResponse result is handled, and only while
        // containerLayout exists; other ids and null results are dropped silently.
        if (requestId == 0 && result != null && result instanceof CommonResponse && activity.containerLayout != null) {
            ChannelInfo channelInfoData = (ChannelInfo) ((CommonResponse) result).getData();
            if (channelInfoData != null) {
                // create the channel list
                activity.channelList = new ArrayList<>();
                activity.channelList.add(channelInfoData);

                // update status
                activity.currentIndex = 0;
                // currentIndex, savedPosition and previousPosition all become 0, so the
                // page-change logic sees no switch in progress.
                activity.savedPosition = activity.currentIndex;
                activity.previousPosition = activity.savedPosition;

                activity.checkSystemUpdate();
                // A seek flagged by seekPending is carried out only after the one-channel list
                // exists.
                if (activity.seekPending) {
                    activity.seekTo(activity.pendingPosition);
                }
            } else {
                activity.showError("1403");
            }
        }
    }
}
