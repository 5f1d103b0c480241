/*
 * Implementation of the push request and result methods. Each request checks network and service
 * availability, sends an intent with an extra_push command to the push service component, and
 * returns the value of the waiter tied to that command. The result methods, which PushManager
 * calls when a command broadcast arrives, fill those same waiters with the result code, the error
 * text and any payload.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.android.lcm.util.Logger;
import com.letv.android.lcm.util.PushServiceChecker;

/**
 * 推送服务的内部实现
 * 
 * 
 */
public final class PushServiceClient implements IPushService {
	private final Context context;
	/**
	 * Resolved once at construction, so every intent this client sends targets the same component.
	 */
	private ComponentName component;

	PushServiceClient(Context context) {
		this.context = context;
		component = PushServiceChecker.getServiceComponent();
	}

	/**
	 * One waiter per kind of command. The register and app-state waiters carry a string payload,
	 * and the others carry only a code and error text.
	 */
	private final StringResultWaiter registerCallback = new StringResultWaiter();
	private final IntResultWaiter unregisterCallback = new IntResultWaiter();
	private final IntResultWaiter bindCallback = new IntResultWaiter();

	private final IntResultWaiter pauseCallback = new IntResultWaiter();
	private final IntResultWaiter resumeCallback = new IntResultWaiter();
	private final StringResultWaiter appStateCallback = new StringResultWaiter();

	/**
	 * Shared by bindUser and unbindUser, so both return through bindCallback, which
	 * onBindUserResult fills for either command.
	 */
	private boolean startServiceAndWait(Intent intent) throws PushException {
		this.context.startService(intent);
		return this.bindCallback.waitForResult();
	}

	private Intent createServiceIntent() throws PushException {
		// The check runs first, so a PushException from it stops the call before any intent is
		// sent.
		PushServiceChecker.checkNetworkAndService(this.context);
		Intent intent = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(component);
		return intent;
	}

	@Override
	public final String register(String appId, String appKey)
			throws PushException {
		PushServiceChecker.checkNetworkAndService(this.context);
		Intent intent = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(component);
		intent.putExtra("sdk_version", 1500);
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("app_id", appId);
		intent.putExtra("app_key", appKey);
		intent.putExtra("sdk_version", 1500);
		String token = null;
		// The log shows the app id but masks the key.
		Logger.debug("register:appid=" + appId + "\nappKey=***"
				+ "\ntoken=" + token);
		intent.putExtra("extra_push",
				"com.stv.stvpush.EXTRA_VALUE_REGISTER");
		this.context.startService(intent);

		// Returns through registerCallback, the waiter into which onRegisterResult later places
		// the regId.
		return this.registerCallback.waitForResult();
	}

	@Override
	public final void onRegisterResult(Bundle bundle, int result) {
		String errorInfo = "";
		// Error text is read only for a non-zero result. On success it stays empty, and a bundle
		// without the key gives null.
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		String regId = bundle.getString("value_regid");
		this.registerCallback.setResult(regId, result, errorInfo);
	}

	@Override
	public final boolean unbindUser() throws PushException {
		Intent intent = createServiceIntent();
		intent.putExtra("pkg", this.context.getPackageName());
		intent.putExtra("extra_push",
				"com.stv.stvpush.EXTRA_VALUE_UNBIND_USER");
		return startServiceAndWait(intent);
	}

	@Override
	public final boolean bindUser(String userId) throws PushException {
		// Null and empty ids both fail here with code 2050, before any network or service check.
		if (TextUtils.isEmpty(userId)) {
			throw new PushException(
					2050,
					"token can't be null");
		}
		Intent intent = createServiceIntent();
		intent.putExtra("pkg", this.context.getPackageName());
		if (userId != null) {
			intent.putExtra("token", userId);
		}
		intent.putExtra("extra_push",
				"com.stv.stvpush.EXTRA_VALUE_BIND_USER");
		return startServiceAndWait(intent);
	}

	@Override
	public final void onUnregisterResult(Bundle bundle, int result) {
		String errorInfo = "";
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		this.unregisterCallback.setResult(result, errorInfo);
	}

	@Override
	public final void onBindUserResult(Bundle bundle, int result) {
		String errorInfo = "";
		if (result != 0) {
			errorInfo = bundle.getString("value_error_info");
		}
		this.bindCallback.setResult(result, errorInfo);
	}

	@Override
	public final void onPauseResult(Bundle bundle, int result) {
		String msg = "";
		if (result != 0) {
			msg = bundle.getString("value_error_info");
		}
		this.pauseCallback.setResult(result, msg);
	}

	@Override
	public final void onResumeResult(Bundle bundle, int result) {
		String msg = "";
		if (result != 0) {
			msg = bundle.getString("value_error_info");
		}
		this.resumeCallback.setResult(result, msg);
	}

	@Override
	public final void onAppStateResult(Bundle bundle, int result) {
		String msg = "";
		if (result != 0) {
			msg = bundle.getString("value_error_info");
		}
		// app_state is read whatever the result, so a failed call may still pass a state along, or
		// null if the key is absent.
		String state = bundle.getString("app_state");
		this.appStateCallback.setResult(state, result, msg);
	}
	
}
