/*
 * Handles taps in the channel panel's list, reading and changing state that lives on the owning
 * ChannelListController. A tap on an item tagged 0 looks up the channel at that position. If that
 * channel is already the adapter's current channel, a toast is shown and the panel closes.
 * Otherwise, when a listener is set, the channel goes to switchChannel: in live mode with mode 1
 * after clearing the preview selection, and in branch mode with mode 0 after moving the
 * small-window preview to the current channel when needed. Any other tag fills the list with the
 * live channels and retitles the panel.
 */
package com.letv.android.letvlive.player.controller.channels;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;

final class ChannelItemClickListener implements ItemClickListener {

    final ChannelListController owner;

    ChannelItemClickListener(ChannelListController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        final int type = (Integer) view.getTag();
        if (type == 0) {
            final ChannelInfo channel = owner.adapter.getChannel(pos);
            if (channel != null) {
                if (!owner.isAdapterChannel(channel.channelId)) {
                    if (owner.listener != null) {
                        if (owner.adapter.isLiveMode()) {
                            owner.selectedChannelId = null;
                            owner.selectedChannel = null;
                            owner.switchChannel(channel, 1);
                        } else {

                            // Unless the user reset the preview, when nothing is previewed or the
                            // tapped branch is the one in the small window, the preview is first
                            // moved to the current channel, because the tapped branch is about to
                            // become the main picture.
                            if (!owner.userSelected && (owner.selectedChannelId == null || owner.selectedChannelId.equals(channel.channelId))) {
                                owner.selectedChannelId = owner.currentChannelId;
                                owner.selectedChannel = owner.currentChannel;

                                owner.updateBranchMode();
                                owner.selectChannel(owner.selectedChannel, owner.selectionMode);
                            }

                            owner.switchChannel(channel, 0);
                        }
                        owner.hidePanel();
                    }

                } else {
                    LeToast.show(R.string.already_watching_tip);
                    owner.hidePanel();
                }
            }
        } else {
            // Live mode makes reorderBranches start at index 0, since the live list has no leading
            // placeholder entry.
            owner.adapter.setLiveMode(true);
            owner.branchList.clear();
            owner.branchList.addAll(owner.liveChannels);
            owner.reorderBranches();
            owner.adapter.notifyDataSetChanged();
            owner.titleText.setText(R.string.live_window_list_live_live_channel);
        }
    }

}
