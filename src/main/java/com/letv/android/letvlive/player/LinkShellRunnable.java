/*
 * Adds the current channel to ChannelHistory when isLiveNotStarted is false and the channel needs
 * link shell; PlayerCallbacks posts this runnable five seconds after the first frame.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.stream.ChannelHistory;

final class LinkShellRunnable implements Runnable {

    final PlayerActivity activity;

    LinkShellRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChannelInfo channelInfo = activity.getCurrentChannel();
        if (!ChannelHelper.isLiveNotStarted(channelInfo)) {
            if (channelInfo.isNeedLinkShell()) {
                ChannelHistory.add(channelInfo);
            }
        }
    }
}
