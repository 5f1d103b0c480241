/*
 * Positive button of the bind-phone dialog: it calls notifyListener on the controller, then opens
 * the binding URL from the check reply in an ACTION_VIEW intent started from the controller's
 * activity.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.letv.android.letvlive.model.CheckIfBindMobileRequestModel;

final class BindMobileClickListener implements DialogInterface.OnClickListener {
	final DanmakuSendController controller;

	final CheckIfBindMobileRequestModel bindModel;

	BindMobileClickListener(DanmakuSendController controller, CheckIfBindMobileRequestModel bindModel) {
		this.controller = controller;
		this.bindModel = bindModel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		DanmakuSendController controller = this.controller;
		SendResult result = SendResult.FAIL_NEEDS_IDENTIFY;
		this.controller.notifyListener();
		// BindCheckCallback builds this listener only when getBindMobileUrl() was non-null.
		final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bindModel.getBindMobileUrl()));
		this.controller.activity.startActivity(intent);
	}

}
