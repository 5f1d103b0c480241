/*
 * Negative button of the bind-phone dialog: it cancels the dialog and calls notifyListener on the
 * controller, and nothing is sent.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final DanmakuSendController controller;

	CancelClickListener(DanmakuSendController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		dialog.cancel();
		DanmakuSendController controller = this.controller;
		SendResult result = SendResult.FAIL_CALCEL;
		this.controller.notifyListener();
	}
}
