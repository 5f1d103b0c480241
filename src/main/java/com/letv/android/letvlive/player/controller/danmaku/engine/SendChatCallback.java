/*
 * Handles the reply to the SendChatRequest posted by DanmakuSendController.sendDanmaku. On status
 * 0 it unwraps the CommonResponse and reads the SendChatResponse code. Whatever the status, it
 * ends by re-enabling the send button.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import com.letv.android.letvlive.model.SendChatResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class SendChatCallback implements TaskCallBack {
	final DanmakuSendController controller;

	SendChatCallback(DanmakuSendController controller) {
		this.controller = controller;
	}

	@Override
	public final void callback(int statusCode, String url, String message, Object object) {
		if (statusCode == 0) {
			if (object != null) {
				final CommonResponse response = (CommonResponse) object;
				if (response != null && response.getData() != null) {
					final SendChatResponse chatResponse = (SendChatResponse) response.getData();
					int code = chatResponse.code;
				}
			}
		}
		// Runs on every outcome, so a failed post still leaves the button usable.
		this.controller.editLayout.enableSend();
	}
}
