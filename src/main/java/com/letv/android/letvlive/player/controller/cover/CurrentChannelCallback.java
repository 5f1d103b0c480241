/*
 * Shows the follow view once its data loads, but only if the selected page still shows the channel
 * the view was loaded for, because the selection can change before the load ends.
 */
package com.letv.android.letvlive.player.controller.cover;

import com.letv.android.letvlive.follow.OnFollowDataListener;
import com.letv.android.letvlive.model.ChannelInfo;

final class CurrentChannelCallback implements OnFollowDataListener {
      private final ChannelPagerAdapter owner;

	CurrentChannelCallback(ChannelPagerAdapter adapter) {
		this.owner = adapter;
	}

	@Override
    public final void onDataLoaded() {
    	if (((ChannelInfo)this.owner.getItem(
    			owner.selectedIndex)).channelId
    			.equals(owner.channelPlayer.getChannelInfo().channelId)) {
    		owner.channelPlayer.showView();
    	}
    }
}
