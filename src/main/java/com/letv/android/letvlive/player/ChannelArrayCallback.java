/*
 * Receives a loaded channel array and appends it to the activity's list; an empty or null result
 * sets hasChannels to false and may trigger another fetch.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;

final class ChannelArrayCallback implements ChannelListCallback {
    final PlayerActivity activity;

    ChannelArrayCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelsLoaded(ChannelInfo[] channels) {
        // Nothing happens while controllerManager is null, so no list or flag changes then.
        if (activity.controllerManager != null) {
            activity.hideLoadingDialog();
            if (channels != null && channels.length != 0) {
                activity.appendChannels(channels);
                activity.hasChannels = true;
            } else {
                activity.hasChannels = false;
                // A refetch happens only when the saved page is within the last five entries: with
                // 20 channels, savedPosition 16 to 19 exceeds 15 and calls fetchChannelList.
                if (activity.savedPosition > activity.channelList.size() - 5) {
                    activity.fetchChannelList();
                }
            }
        }
    }
}
