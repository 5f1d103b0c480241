/*
 * Hands info events to the user's listener and returns what it answers. When no listener is set,
 * the event counts as not handled and false is returned.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Info events for VideoViewH264mp4, passed to the user listener.
 */
final class InternalInfoListener implements MediaPlayer.OnInfoListener {
	final VideoViewH264mp4 videoView;

	InternalInfoListener(VideoViewH264mp4 videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		return videoView.infoListener != null && videoView.infoListener.onInfo(mp, what, extra);
	}
}
