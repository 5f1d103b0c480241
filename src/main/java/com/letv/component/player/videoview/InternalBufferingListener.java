/*
 * Keeps the latest buffering percentage on the view for later reads. The same update is then
 * passed on unchanged to the user's buffering listener, when one is set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Buffering progress for VideoViewH264mp4.
 */
final class InternalBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoViewH264mp4 videoView;

	InternalBufferingListener(VideoViewH264mp4 videoView) {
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
