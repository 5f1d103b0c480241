/*
 * Handles the reply to the phone-binding check that DanmakuSendController starts. It re-enables
 * the send button first. Then, on status 0 with a response, it either sends the current edit-box
 * text when the account is bound, or shows a dialog whose buttons go to BindMobileClickListener
 * and CancelClickListener. Any other status or a null response only re-enables sending.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.app.AlertDialog;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CheckIfBindMobileRequestModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class BindCheckCallback implements TaskCallBack {
	final DanmakuSendController controller;

	BindCheckCallback(DanmakuSendController controller) {
		this.controller = controller;
	}

	@Override
	public final void callback(int statusCode, String url, String message, Object object) {
		// This runs before any check, so every reply, including a failed one, leaves the button
		// usable.
		this.controller.editLayout.enableSend();
		if (statusCode == 0 && object != null) {
			final CheckIfBindMobileRequestModel data = (CheckIfBindMobileRequestModel) ((CommonResponse) object).getData();
			if (data.getIsBind()) {
				// This sends the text in the edit box at reply time, not the text present when
				// send was tapped, and passes pendingText as the vid.
				this.controller.sendDanmaku(this.controller.activity, this.controller.editLayout.getInputText(), this.controller.pendingText);
				DanmakuSendController controller = this.controller;
				SendResult result = SendResult.SUCCESS;
				this.controller.notifyListener();
			} else if (data.getBindMobileUrl() != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.controller.activity);
				builder.setMessage(this.controller.activity.getResources().getString(R.string.first_login_message)).setPositiveButton(this.controller.activity.getResources().getString(R.string.first_login_message1),
						new BindMobileClickListener(this.controller, data)).setNegativeButton(this.controller.activity.getResources().getString(R.string.dtl_cancel),
						new CancelClickListener(this.controller));
				builder.create().show();
			}
		}
	}
}
