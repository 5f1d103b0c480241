/*
 * Stores each buffering percentage the MediaPlayer reports in the owning VideoViewH264m3u8, then
 * passes the same event on to the client buffering listener when one is set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8BufferingUpdateListener implements
		MediaPlayer.OnBufferingUpdateListener {
	final VideoViewH264m3u8 videoView;

	M3u8BufferingUpdateListener(VideoViewH264m3u8 param) {
		videoView = param;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;
		if (videoView.onBufferingUpdateListener != null) {
			videoView.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
	}
}
