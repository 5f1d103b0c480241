/*
 * Registers the app with the push client on a worker thread and saves the returned id under the
 * key PushManager.init checks. It then binds or unbinds the user so the server side matches the
 * current login state.
 */
package com.letv.android.letvlive.push;

import com.letv.android.lcm.PushException;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.PreferenceUtils;

final class RegisterPushTask implements Runnable {
	final PushManager pushManager;
	
	RegisterPushTask(PushManager pushManager) {
		this.pushManager = pushManager;
	}
	@Override
	public final void run() {
		try {
			String registerId = PushManager.pushClient.register("YOUR_APP_ID", "YOUR_APP_KEY");
			PreferenceUtils.putString("registerId", registerId);
			Logger.log(StatTag.PushProcess, "register push success, registerId=" + registerId);
			if (LoginManager.isLoggedIn()) {
				pushManager.bindUser();
			} else {
				pushManager.unbindUser();
			}
		} catch (PushException e) {
			Logger.log(StatTag.PushProcess, "register push failure, code=" + e.getCode() + ", message=" + e.getMessage());
			// On failure nothing is saved, so the next init finds no id and registers again.
			e.printStackTrace();
		}
		
	}
}
