/*
 * Starts the push service in response to system broadcasts, and on connectivity changes also
 * pauses and resumes local push. Connectivity changes are counted in the static counter shared
 * with LetvCloudPushService. When that counter reaches 1, the local push manager is stopped. When
 * it reaches three or more and a network is available, the counter resets to zero and local push
 * starts again. Each connectivity change with an available network, and each boot, power connect
 * or disconnect, and user-present broadcast, calls startService on LetvCloudPushService, whose
 * onStartCommand reconnects.
 */
package com.letv.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.letv.push.nsd.NsdFlags;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.service.LetvCloudPushService;
import com.letv.push.util.PushServiceHelper;

public class LetvPushServiceReceiver extends BroadcastReceiver {
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();
    	if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            PushServiceHelper.logger.debug("network change");
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            // 记录网络变化次数
            LetvCloudPushService.receiveCount++;
            PushServiceHelper.logger.debug("receiveCount:" + LetvCloudPushService.receiveCount);
            // Only the change that brings the counter to 1 stops local push; the changes after it
            // leave it alone until the restart below.
            if (LetvCloudPushService.receiveCount == 1) {
                if (NsdFlags.isReady()) {
                	LocalPushManager.getInstance(context).stop();
                }
            }
            if (info != null && info.isAvailable()) {
                PushServiceHelper.logger.debug("network 无网—>有网");
                // Example: changes counted 1 (stop), 2, then 3 with a network, which resets to 0
                // and starts local push, so the next change stops it again. If there is no network
                // at 3, the counter keeps rising and the first later change with a network
                // restarts local push.
                if (LetvCloudPushService.receiveCount >= 3) {        
                    Log.d("pushsdk", "nsd restart");
                    LetvCloudPushService.receiveCount = 0;
                    if (NsdFlags.isReady()) {
                    	LocalPushManager.getInstance(context).start();
                    }
                }
                // startService is called even if the service is already running, because each call
                // delivers onStartCommand, which asks ConnectionManager to connect.
                context.startService(new Intent(context, LetvCloudPushService.class));
            } else {
                PushServiceHelper.logger.debug("没有可用网络");
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action) ||
        		Intent.ACTION_POWER_CONNECTED.equals(action) ||
        		Intent.ACTION_POWER_DISCONNECTED.equals(action) ||
        		Intent.ACTION_USER_PRESENT.equals(action)) {
        	PushServiceHelper.logger.info("receiver action:" + action);
            context.startService(new Intent(context, LetvCloudPushService.class));
        }
    }
}
