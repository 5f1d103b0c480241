/*
 * Serves as the base for app-side intent services that receive push broadcasts. onHandleIntent
 * runs on the IntentService worker thread and checks for the RECEIVE_MESSAGE action and the
 * msg_type extra set by PushServiceHelper.sendMessageToApp. It passes the msg extra as raw JSON to
 * onMessage, or parsed into a ConnectRequest to onConnectRequest; subclasses override these empty
 * hooks.
 */
package com.letv.push.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.letv.push.model.ConnectRequest;
import com.letv.push.receiver.LetvPushWakefulReceiver;
import com.letv.push.util.PushServiceHelper;

public abstract class LetvPushBaseIntentService extends IntentService {
	
	public LetvPushBaseIntentService(String name) {
        super(name);
    }

	@Override
	protected void onHandleIntent(Intent intent) {
		PushServiceHelper.logger.debug("intentservice onHandleIntent");
		if ("com.letv.android.push.RECEIVE_MESSAGE".equals(intent.getAction())) {
			String type = intent.getStringExtra("msg_type");
			if ("type_msg".equals(type)) {
				String msgJson = intent.getStringExtra("msg");
				onMessage(getApplicationContext(), msgJson);
			} else if ("connect_req_msg".equals(type)) {
				String reqJson = intent.getStringExtra("msg");
				// The same msg extra carries JSON in both cases; here fastjson maps it onto
				// ConnectRequest fields.
				ConnectRequest conRequest = JSON.parseObject(reqJson, ConnectRequest.class);
				onConnectRequest(getApplicationContext(), conRequest);
			}
		}
		// Reached for every intent, matched or not, so no delivered intent skips the completion
		// call.
		LetvPushWakefulReceiver.completeWakefulIntent(intent);
	}

	/**
	 * A message (type_msg) from the push server: the data JSON that the sender put in.
	 */
	protected void onMessage(Context context, String message) {
	}

	/**
	 * A peer's request to pair (connect_req_msg).
	 */
	protected void onConnectRequest(Context context, ConnectRequest request) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PushServiceHelper.logger.debug("intentservice onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PushServiceHelper.logger.debug("IntentService onDestory");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushServiceHelper.logger.debug("intentservice onStartCommand");
		// Delegating to super keeps IntentService's queue, so intents are handled one at a time on
		// the worker thread.
		return super.onStartCommand(intent, flags, startId);
	}

}
