/*
 * Keeps the video size stored in VideoViewTV in step with the player and resizes the surface
 * holder to match.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

	final VideoViewTV videoView;

	TvVideoSizeListener(VideoViewTV viewtv) {
		videoView = viewtv;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mediaplayer, int w, int h) {
		// Sizes are re-read from the player rather than taken from the callback arguments.
		videoView.videoWidth = mediaplayer.getVideoWidth();
		videoView.videoHeight = mediaplayer.getVideoHeight();
		String msg = "onVideoSizeChanged(), mVideoWidth=" + videoView.videoWidth
				+ ", mVideoHeight=" + videoView.videoHeight;

		// A 0 width or height leaves the holder size untouched.
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth,
					videoView.videoHeight);
		}
	}
}
