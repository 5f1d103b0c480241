/*
 * Scroll listener shared by the category and channel lists. It keeps the two lists scrolling
 * together, lines up the last visible item when scrolling stops, and may update the video player
 * while the lists move. Both the lists and the stream flag belong to the activity.
 */
package com.letv.android.letvlive;

import android.support.v7.widget.RecyclerView;

import com.letv.android.letvlive.setting.SettingsStore;

final class LiveScrollListener extends RecyclerView.OnScrollListener {
	final LiveActivity activity;

	LiveScrollListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			// When scrolling stops, the pending stream switch is cleared so the next scroll can
			// drive the player again.
			activity.alignLastVisibleItem(recyclerView);
			if (activity.streamSwitchPending) {
				activity.streamSwitchPending = false;
			}
			activity.playerController.rescheduleOverlays();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// A null tag on the category list turns off linked scrolling and the player update below.
		if (activity.categoryRecycler.getTag() == null) {
			return;
		}
		// 两个列表联动滚动
		switch (recyclerView.getId()) {
		case R.id.live_channels:
			// Each list's Boolean tag decides whether its scrolling is copied to the other list.
			if (((Boolean) activity.categoryRecycler.getTag()).booleanValue()) {
				activity.channelRecycler.scrollBy(dx, dy);
			}
			break;

		case R.id.live_channellist:
			if (((Boolean) activity.channelRecycler.getTag()).booleanValue()) {
				activity.categoryRecycler.scrollBy(dx, dy);
			}
			break;

		default:
			break;
		}
		// The player changes on scroll only when no stream switch is pending and the three-stream
		// auto-play setting is on.
		if ((!activity.streamSwitchPending)&& SettingsStore.getThreeStreamPlayAuto()) {
			activity.setVideoPlayerStateOnScroll();
		}
	}
}
