/*
 * Forwards MediaPlayer info events unchanged to the client info listener of VideoViewH264m3u8.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8InfoListener implements MediaPlayer.OnInfoListener {
	final VideoViewH264m3u8 videoView;

	M3u8InfoListener(VideoViewH264m3u8 param) {
		videoView = param;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (videoView.onInfoListener != null) {
			videoView.onInfoListener.onInfo(mp, what, extra);
		}
		// The client's return value is ignored, and false is always reported to MediaPlayer.
		return false;
	}
}
