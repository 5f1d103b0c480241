/*
 * Given to LoginManager.login by DanmakuSendController.send; whatever the login outcome, it only
 * re-enables the send button, and the resend comes through the controller's update().
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

final class LoginResultCallback implements AccountManagerCallback<Bundle> {
	final DanmakuSendController controller;

	LoginResultCallback(DanmakuSendController controller) {
		this.controller = controller;
	}

	@Override
	public final void run(AccountManagerFuture<Bundle> accountManagerFuture) {
		this.controller.editLayout.enableSend();
	}
}
