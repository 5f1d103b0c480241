/*
 * Forwards seek completion to the user's listener when one is set. The view's own fields are not
 * touched here.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Seek completion for VideoViewH264mp4.
 */
final class InternalSeekListener implements MediaPlayer.OnSeekCompleteListener {
	final VideoViewH264mp4 videoView;

	InternalSeekListener(VideoViewH264mp4 videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		if (videoView.seekCompleteListener != null) {
			videoView.seekCompleteListener.onSeekComplete(mp);
		}
	}
}
