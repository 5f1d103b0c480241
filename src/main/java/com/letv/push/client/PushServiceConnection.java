/*
 * Keeps PushClient.pushService in step with the binding: set from the service binder when
 * connected and cleared on disconnect.
 */
package com.letv.push.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.push.aidl.PushServiceStub;
import com.letv.push.util.PushServiceHelper;

final class PushServiceConnection implements ServiceConnection {

	final PushClient client;

	PushServiceConnection(PushClient c) {
		this.client = c;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// 获取本地接口
		client.pushService = PushServiceStub.asInterface(service);
		if (client.pushService == null) {
			PushServiceHelper.logger.error("bind service fail");
		} else {
			PushServiceHelper.logger.debug("onServiceConnected sucess");
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		PushServiceHelper.logger.info("onServiceDisconnected");
		// Clearing it makes SendTask report SEND_MSG_FAIL until the service reconnects.
		client.pushService = null;
	}

}
