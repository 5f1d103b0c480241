/*
 * Click listener that clears the error view and restarts playback when the channel list has
 * entries; it then clears pausedByUser in either case.
 */
package com.letv.android.letvlive.player;

import android.view.View;

final class ChannelRefreshClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    ChannelRefreshClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.channelList != null && activity.channelList.size() > 0) {
            activity.removeErrorView();
            activity.startPlayback(null);
        }
        // The flag is cleared even for an empty list, so onFirstFrameShown in PlayerCallbacks no
        // longer pauses the next first frame.
        activity.pausedByUser = false;
    }
}
