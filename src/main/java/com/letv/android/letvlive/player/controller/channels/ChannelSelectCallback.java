/*
 * Forwards a branch choice from ChannelAdapter to selectChannel, which plays it in the small
 * window with the given mode and closes the panel.
 */
package com.letv.android.letvlive.player.controller.channels;

import com.letv.android.letvlive.model.ChannelInfo;

public final class ChannelSelectCallback {

    final ChannelListController owner;

    public ChannelSelectCallback(ChannelListController owner) {
        this.owner = owner;
    }

    public void onBranchSelected(ChannelInfo channel, int mode) {
        owner.selectChannel(channel, mode);
    }

}
