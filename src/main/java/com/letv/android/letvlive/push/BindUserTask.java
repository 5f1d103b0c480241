/*
 * Binds the current user token with the push client on a worker thread, then saves that token in
 * PushManager.bindToken and in preferences under the key PushManager reads at init.
 */
package com.letv.android.letvlive.push;

import com.letv.android.lcm.PushException;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.PreferenceUtils;

final class BindUserTask implements Runnable {
	final PushManager pushManager;
	
	BindUserTask(PushManager pushManager) {
		this.pushManager = pushManager;
	}
	@Override
	public final void run() {
		try {
			boolean result = PushManager.pushClient.bindUser(LoginManager.getUserToken());
			// Reached only if bindUser does not throw, so a failed bind leaves the old token in
			// place and a later login update tries again.
			pushManager.bindToken = LoginManager.getUserToken();
			PreferenceUtils.putString("bindToken", pushManager.bindToken);
			Logger.log(StatTag.PushProcess, "bindUser success, result = " + result);
		} catch (PushException e) {
			Logger.log(StatTag.PushProcess, "bindUser failure, code=" + e.getCode() + ", message=" + e.getMessage());
			e.printStackTrace();
		}
		
	}
}
