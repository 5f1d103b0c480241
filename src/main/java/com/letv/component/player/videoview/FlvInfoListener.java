/*
 * Forwards info events to the user's listener and returns its answer. With no listener set, the
 * event is reported as not handled (false).
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Info events for VideoViewH265flv, passed to the user listener.
 */
final class FlvInfoListener implements MediaPlayer.OnInfoListener {
	final VideoViewH265flv videoView;

	FlvInfoListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		return videoView.infoListener != null && videoView.infoListener.onInfo(mp, what, extra);
	}
}
