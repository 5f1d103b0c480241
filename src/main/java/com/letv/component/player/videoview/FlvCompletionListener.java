/*
 * When playback ends, sets both the current and the target state of the view to 5 and notifies the
 * change. It then hides the controller and tells the user's completion listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Completion handling for VideoViewH265flv.
 */
final class FlvCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoViewH265flv videoView;

	FlvCompletionListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Setting the target as well keeps surfaceChanged from restarting playback, because it
		// starts only when the target is 3.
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
