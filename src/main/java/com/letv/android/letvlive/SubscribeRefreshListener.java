/*
 * Refreshes LiveActivity when subscriptions change by telling both the category list and the
 * channel list to redraw all their items.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.subscribe.SubscribeListener;

final class SubscribeRefreshListener implements SubscribeListener {

	final LiveActivity activity;
	
	SubscribeRefreshListener(LiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDataChanged() {
		activity.categoryRecycler.getAdapter().notifyDataSetChanged();
		activity.channelRecycler.getAdapter().notifyDataSetChanged();
	}
}
