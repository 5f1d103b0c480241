/*
 * Unbinds the user from the push client on a worker thread and, on success, clears the saved bind
 * token in memory and in preferences.
 */
package com.letv.android.letvlive.push;

import com.letv.android.lcm.PushException;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.PreferenceUtils;

final class UnbindUserTask implements Runnable {
	final PushManager pushManager;
	
	UnbindUserTask(PushManager pushManager) {
		this.pushManager = pushManager;
	}

	@Override
	public final void run() {
		try {
			PushManager.pushClient.unbindUser();
			// An empty token makes the next login's token compare as different, so PushManager
			// binds again.
			pushManager.bindToken = "";
			PreferenceUtils.putString("bindToken", pushManager.bindToken);
			Logger.log(StatTag.PushProcess, "unbindUser success");
		} catch (PushException e) {
			Logger.log(StatTag.PushProcess, "unbindUser failure, code=" + e.getCode() + ", message=" + e.getMessage());
			e.printStackTrace();
		}
	}
}
