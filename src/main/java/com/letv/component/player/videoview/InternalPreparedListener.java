package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Prepared handling for VideoViewH264mp4: the state becomes prepared before the user listener
 * runs, so it may start playback; a pending seek or start is applied after it.
 */
final class InternalPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoViewH264mp4 videoView;

	InternalPreparedListener(VideoViewH264mp4 videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		videoView.currentState = 2;
		videoView.notifyStateChanged();
		videoView.canPause = videoView.canSeekBackward = videoView.canSeekForward = true;
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();
		if (videoView.mediaController != null) {
			videoView.mediaController.setEnabled(true);
		}
		int seekToPosition = videoView.seekWhenPrepared;
		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}
		if (videoView.preparedListener != null) {
			videoView.preparedListener.onPrepared(mp);
		}
		if (videoView.targetState == 3) {
			videoView.start();
		}
	}
}
