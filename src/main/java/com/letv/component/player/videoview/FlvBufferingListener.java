/*
 * Stores the latest buffering percentage on the view, where later reads of the view can find it.
 * It then passes the same update on to the user's buffering listener when one is set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Buffering progress for VideoViewH265flv.
 */
final class FlvBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoViewH265flv videoView;

	FlvBufferingListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;
		if (videoView.bufferingUpdateListener != null) {
			videoView.bufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
	}
}
