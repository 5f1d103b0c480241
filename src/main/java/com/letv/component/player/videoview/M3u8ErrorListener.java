/*
 * Puts VideoViewH264m3u8 into the error state -1 and calls refreshState after currentState
 * changes. It then hides the controller and forwards the error to the client listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8ErrorListener implements MediaPlayer.OnErrorListener {
	final VideoViewH264m3u8 videoView;
	
	M3u8ErrorListener(VideoViewH264m3u8 videoviewh264m3u8) {
		videoView = videoviewh264m3u8;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int framework_err,
			int impl_err) {
		String msg = "Error: " + framework_err + "," + impl_err;
		videoView.currentState = -1;
		videoView.refreshState();
		videoView.targetState = -1;
		if (videoView.mediaController != null)
			videoView.mediaController.hide();
		if (videoView.onErrorListener != null) {
			videoView.onErrorListener.onError(mp, framework_err, impl_err);
		}

		// Returning true tells MediaPlayer the error was handled, so it does not go on to call the
		// completion listener.
		return true;
	}
}
