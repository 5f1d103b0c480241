/*
 * Ties a VideoViewH264m3u8 player to the lifetime of its surface. Surface creation stores the
 * holder and calls openVideo. Size changes start playback when a start is pending and the surface
 * matches the video. Destruction hides the controller, keeps the position in seekOffset and resets
 * the player.
 */
package com.letv.component.player.videoview;

import android.view.SurfaceHolder;

final class M3u8SurfaceCallback implements SurfaceHolder.Callback {
	final VideoViewH264m3u8 videoView;

	M3u8SurfaceCallback(VideoViewH264m3u8 param) {
		videoView = param;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w,
			int h) {
		videoView.surfaceWidth = w;
		videoView.surfaceHeight = h;


		boolean isValidState = videoView.targetState == 3;
		boolean hasValidSize = videoView.videoWidth == w
				&& videoView.videoHeight == h;

		// Covers the case where the surface reaches the video size after preparation; any queued
		// seekWhenPrepared is applied before starting.
		if (videoView.mediaPlayer != null && isValidState && hasValidSize) {

			if (videoView.seekWhenPrepared != 0) {
				videoView.seekTo(videoView.seekWhenPrepared);
			}
			videoView.start();
			if (videoView.mediaController != null) {
				videoView.mediaController.show();
			}
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}

		// The position is captured before resetPlayer runs, while the current player is still in
		// place.
		videoView.seekOffset = videoView.getCurrentPosition();
		videoView.resetPlayer(true);
	}
}
