/*
 * Handler that the controller posts its delayed hide message to. Message 1 calls hideAll on the
 * given looper's thread, and other codes are ignored.
 */
package com.letv.commonplayer.player.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HideHandler extends Handler {

	HideHandler(PlayerController controller, Looper looper) {
		super(looper);
		this.controller = controller;
	}

	final PlayerController controller;

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: // hide the panel
			controller.hideAll();
			break;
		default:
			break;
		}
	}
}
