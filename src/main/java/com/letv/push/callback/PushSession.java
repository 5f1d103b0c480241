/*
 * Ties one send to its ResultFilter; the callback binder it creates refers back here, so service
 * replies reach that filter.
 */
package com.letv.push.callback;

import android.content.Context;

import com.letv.push.aidl.PushCallbackStub;

/**
 * 推送回话
 */
public final class PushSession {
	final PushCallbackStub pushCallback;
	ResultFilter resultFilter;
	final Context context;

	public PushSession(Context context, ResultFilter rF) {
		this.pushCallback = new PushCallbackForwarder(this);
		this.resultFilter = rF;
		this.context = context;

	}
}
