/*
 * Holds the callbacks from the SubWindowPlayManager. onReset clears the preview and marks the
 * choice as the user's, so no automatic pick follows. onBranchChosen swaps the pictures: the
 * current channel goes into the small window, and the chosen one goes to switchChannel.
 * keepSelection is set first so that neither switchChannel nor the next onSwitchChanged clears
 * that preview.
 */
package com.letv.android.letvlive.player.controller.channels;

import com.letv.android.letvlive.model.ChannelInfo;

public final class MultiViewCallback {

    final ChannelListController owner;

    public MultiViewCallback(ChannelListController owner) {
        this.owner = owner;
    }

    public void onReset() {

        owner.userSelected = true;

        owner.selectedChannelId = null;
        owner.selectedChannel = null;

        owner.adapter.setPreviewChannelId(owner.selectedChannelId);
        owner.reorderBranches();
        owner.adapter.notifyDataSetChanged();
    }

    public void onBranchChosen(ChannelInfo channel, int mode) {

        owner.keepSelection = true;

        owner.selectedChannelId = owner.currentChannelId;
        owner.selectedChannel = owner.currentChannel;

        owner.updateBranchMode();
        owner.selectChannel(owner.selectedChannel, owner.selectionMode);
        owner.switchChannel(channel, mode);

    }

}
