/*
 * Relays each callback packet from the service to its PushSession: onMessage logs it and hands it
 * to the session's ResultFilter, ignoring the returned boolean.
 */
package com.letv.push.callback;

import com.letv.push.aidl.PushCallbackStub;
import com.letv.push.util.PushServiceHelper;

/**
 * 推送回调
 */
final class PushCallbackForwarder extends PushCallbackStub {

	final PushSession owner;

	PushCallbackForwarder(PushSession s) {
		this.owner = s;
	}

	@Override
	public final void onMessage(String packet) {
		PushServiceHelper.logger.debug("ILetvPushCallback code:" + packet);
		this.owner.resultFilter.shouldAccept(packet);
	}
}
