/*
 * At the end of playback, sets both the current and the target state to 5 and notifies the change.
 * It then hides the controller and finally tells the user's completion listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Completion handling for VideoViewH264mp4.
 */
final class InternalCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoViewH264mp4 videoView;

	InternalCompletionListener(VideoViewH264mp4 videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Because the target also leaves 3, a later surfaceChanged does not start the finished
		// video again.
		videoView.currentState = 5;
		videoView.targetState = 5;
		videoView.notifyStateChanged();
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(mp);
		}
	}
}
