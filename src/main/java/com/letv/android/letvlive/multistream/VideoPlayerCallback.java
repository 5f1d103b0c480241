/*
 * Receives player events for one preview slot and updates the owning MultiStreamManager's views
 * and flags. On the first frame the stream becomes visible: the view turns opaque, the poster and
 * overlay change, and the overlay hide is scheduled. The first frame also arms the one-time
 * mobile-network stop and sends an exposure report. Errors reset the slot, and the prepare event
 * sets volume so that only stream 0 is audible.
 */
package com.letv.android.letvlive.multistream;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.multistream.control.StreamVolumeController;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.tracker.enums.EventType;

/**
 * 多路视频播放状态回调.
 */
final class VideoPlayerCallback extends PlayerEventAdapter {


	final MultiStreamManager owner;
	final int index;
	
	VideoPlayerCallback(MultiStreamManager owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public final void onPrepared() {
		super.onPrepared();
		if (!owner.suspended) {
			owner.stopAll();
		}

		MediaPlayer mediaPlayer = owner.players[index].getMediaPlayer();
		if (mediaPlayer != null) {
			// Stream 0 plays at full volume and every other slot is muted.
			if (index == 0) {
				mediaPlayer.setVolume(1, 1);
			} else {
				mediaPlayer.setVolume(0, 0);
			}
		}
	}

	@Override
	public final void onError(int arg1, int arg2) {
		super.onError(arg1, arg2);
		((View) owner.playerViews[index].getParent())
				.findViewById(R.id.multi_stream_player_layout_poster_icon).setVisibility(View.GONE);
		Logger.debug(MultiStreamManager.TAG, "play video status: onError" + " arg1 : " + arg1 + " arg2 " + arg2);
		// The slot is reset together with its overlay; this callback does not start it again.
		owner.resetStream(index, true);

	}

	@Override
	public final void onMediaInfo() {

		Logger.debug(MultiStreamManager.TAG, "play video status: onInfo");
	}

	@Override
	public final void onFirstFrame() {
		super.onFirstFrame();
		Logger.debug(MultiStreamManager.TAG, "play video status: notifyFirstFrame");
		// Makes the view opaque again after playChannel set it transparent.
		owner.playerViews[index].setAlpha(1);

		View firstIconView = ((ViewGroup) owner.playerViews[index].getParent())
				.findViewById(R.id.multi_stream_player_layout_poster);
		firstIconView.setVisibility(View.INVISIBLE);
		((View) owner.playerViews[index].getParent())
				.findViewById(R.id.multi_stream_player_layout_poster_icon).setVisibility(View.VISIBLE);
		// Setting firstFrameShown here lets resumeStream show the poster icon again for this
		// stream after a pause.
		owner.playing[index] = true;
		owner.firstFrameShown[index] = true;
		owner.reattachOverlay(index);
		owner.scheduleOverlayHide(index);

		// Only stream 0's first frame makes StreamVolumeController reset all streams.
		if (index == 0) {
			StreamVolumeController.getInstance().resetAll();
		}
		// Because of introShown, this block runs only for the first stream that renders. On mobile
		// data without permission, DelayedRestartTask checks again 10 seconds later and stops
		// everything if nothing has changed.
		if (owner.isPlaying(index) && !owner.introShown) {
			owner.introShown = true;
			
			// 非wifi播放10秒后停止
			if (!SettingsStore.getNetworkAllowPlay() && NetworkUtils.isMobileNetwork()) {
				HandlerHolder.getMainHandler().postDelayed(new DelayedRestartTask(owner), 10000L);
			}
		}
		CategoryModel category = owner.getCategoryModel();
		if (category != null) {
			// The stream index is also the position in the category's channel list, so that list
			// needs at least index + 1 entries.
			ChannelInfo channel = category.channelList.get(index);
			String pageId = "";
			// pageId stays empty for an index outside 0 to 2.
			switch (index) {
			case 0:
				pageId = MultiStreamManager.REPORT_PAGE_ID_STREAM_0;
				break;
			case 1:
				pageId = MultiStreamManager.REPORT_PAGE_ID_STREAM_1;
				break;
			case 2:
				pageId = MultiStreamManager.REPORT_PAGE_ID_STREAM_2;
				break;

			}
			AgnesUtil.reportEventWithArgs(pageId, EventType.Expose, TrackerKey.LetvLiveTrackerKey_CID,
					channel.getReportCid(), TrackerKey.LetvLiveTrackerKey_CName, category.categoryName,
					TrackerKey.LetvLiveTrackerKey_PName, channel.channelName,
					TrackerKey.LetvLiveTrackerKey_LiveID, channel.channelId);
		}
	}
}
