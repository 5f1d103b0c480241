/*
 * Hosts the push connection as a long-lived Android service. onCreate stores the service as the
 * static appContext, which the binder and ConnectionManager lookups depend on, and starts local
 * push when NsdFlags is ready. Each start command asks ConnectionManager to connect. Send results
 * for PushBinder calls arrive in onResult, which finds the client callback registered under the
 * same sequence and passes it the JSON. onDestroy stops local push and at once asks for the
 * service to be started again.
 */
package com.letv.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.letv.push.aidl.IPushCallback;
import com.letv.push.connection.ConnectionManager;
import com.letv.push.callback.ResultListener;
import com.letv.push.nsd.NsdFlags;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.util.PushServiceHelper;

public class LetvCloudPushService extends Service implements ResultListener {

    private final IBinder binder;
    /**
     * Written by LetvPushServiceReceiver, which counts connectivity changes here and resets the
     * count to 0 after restarting local push.
     */
    public static int receiveCount = 0;
    /**
     * Null until onCreate has run, so every static user of it relies on the service having been
     * created first.
     */
    public static Context appContext;
    
    public LetvCloudPushService() {
		binder = new PushBinder(this);
	}

    @Override
    public IBinder onBind(Intent intent) {
        PushServiceHelper.logger.debug("onBind>>" + binder);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        PushServiceHelper.logger.debug("pushservice onCreate:");
        if (NsdFlags.isReady()) {
        	LocalPushManager.getInstance(LetvCloudPushService.appContext).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushServiceHelper.logger.debug("pushservice onDestroy");
        if (NsdFlags.isReady()) {
        	LocalPushManager.getInstance(LetvCloudPushService.appContext).stop();
        }
        // 重新启动推送服务
        PushServiceHelper.startPushService(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushServiceHelper.logger.debug("pushservice onStartCommand");
        ConnectionManager.getInstance(appContext).connect();
        // START_STICKY asks Android to recreate the service if its process is killed, which runs
        // onStartCommand and connect again.
        return START_STICKY;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        PushServiceHelper.logger.debug("onUnbind");
        return super.onUnbind(intent);
    }

	@Override
	public final void onResult(int sequence, String jsonData) {
		PushServiceHelper.logger.debug("sendMessageThreadCallback:"+sequence);
		// The callback is taken out by sequence; if none is registered for this sequence, the
		// result is dropped silently.
		IPushCallback cb = ConnectionManager.getInstance(appContext).removeCallback(sequence);
		if (null != cb) {
			try {
				PushServiceHelper.logger.debug("sendMessageThreadCallback begin callback");
				cb.onMessage(jsonData);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
