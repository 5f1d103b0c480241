package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Error handling for VideoViewH265flv: the view goes to the error state and the user listener is
 * told. The error counts as handled, so no completion follows.
 */
final class FlvErrorListener implements MediaPlayer.OnErrorListener {
	final VideoViewH265flv videoView;

	FlvErrorListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		videoView.currentState = -1;
		videoView.targetState = -1;
		videoView.notifyStateChanged();
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.errorListener != null) {
			videoView.errorListener.onError(mp, what, extra);
		}
		return true;
	}
}
