/*
 * Passes seek completion straight to the user's listener, if one is set. The view's own state is
 * left unchanged.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Seek completion for VideoViewH265flv.
 */
final class FlvSeekListener implements MediaPlayer.OnSeekCompleteListener {
	final VideoViewH265flv videoView;

	FlvSeekListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		if (videoView.seekCompleteListener != null) {
			videoView.seekCompleteListener.onSeekComplete(mp);
		}
	}
}
