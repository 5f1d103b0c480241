/*
 * Shows the notification once an icon download has finished. IconLoadTask posts
 * DOWNLOAD_ICON_SUCCESS with the PushMessage, and this handler shows that message's notification
 * using the service it holds through a weak reference.
 */
package com.letv.android.lcm;

import android.os.Handler;
import android.os.Message;

import com.letv.android.lcm.push.NotificationHelper;
import com.letv.android.lcm.push.PushMessage;

import java.lang.ref.WeakReference;

final class MessageHandler extends Handler {
	/**
	 * Weak, so that a queued message does not keep the service from being garbage collected.
	 */
	private final WeakReference<LetvPushBaseIntentService> serviceRef;
	final static int DOWNLOAD_ICON_SUCCESS=1000;
	public MessageHandler(LetvPushBaseIntentService foregroundService) {
		this.serviceRef=new WeakReference<LetvPushBaseIntentService>(foregroundService);
	}
	
	public final void handleMessage(Message msg) {
		LetvPushBaseIntentService foregroundService=serviceRef.get();
		switch (msg.what) {
		case DOWNLOAD_ICON_SUCCESS:
			NotificationHelper.showNotification(foregroundService,(PushMessage)msg.obj);
			break;

		default:
			break;
		}
	}

}
