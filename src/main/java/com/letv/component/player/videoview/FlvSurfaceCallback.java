/*
 * Ties the player to the surface. Creation stores the holder and opens the video; destruction
 * clears the holder, hides the controller and releases the player.
 */
package com.letv.component.player.videoview;

import android.view.SurfaceHolder;

/**
 * Surface lifecycle for VideoViewH265flv: the player opens once the surface exists and is
 * released with it.
 */
final class FlvSurfaceCallback implements SurfaceHolder.Callback {
	final VideoViewH265flv videoView;

	FlvSurfaceCallback(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// A size change restarts playback only when a player exists and the target state is 3, the
		// value that asks for a start.
		if (videoView.ffmpegPlayer != null && videoView.targetState == 3) {
			videoView.start();
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		// The holder is stored before openVideo, so the open sees the new surface.
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		videoView.releasePlayer(true);
	}
}
