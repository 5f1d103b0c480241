/*
 * Sends one OutgoingMessage to the push service on a background thread: it takes the bound service
 * from the PushClient singleton, encodes header and body, and calls sendPush with the session's
 * callback. Failures are reported to the session's ResultFilter as SEND_MSG_FAIL.
 */
package com.letv.push.callback;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.letv.push.aidl.IPushService;
import com.letv.push.client.PushClient;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.OutgoingMessage;
import com.letv.push.status.ResultCode;
import com.letv.push.util.PushServiceHelper;

/**
 * 发布任务
 */
public final class SendTask extends AsyncTask<OutgoingMessage, Void, Void> {

	final PushSession owner;

	public SendTask(PushSession s) {
		this.owner = s;
	}

	@Override
	protected final Void doInBackground(OutgoingMessage... s) {
		return send(s);
	}

	private Void send(OutgoingMessage... s) {
		OutgoingMessage message = s[0];
		PushClient client = PushClient.getInstance(owner.context);
		IPushService pushService = client.pushService;
		// Binding completes asynchronously, so pushService is null until the connection reports
		// in, and again after a disconnect.
		if (pushService == null) {
			PushServiceHelper.logger.error("bind service fail");
			owner.resultFilter.shouldAccept(ResultCode.SEND_MSG_FAIL.getCode());
			return null;
		}
		if (message != null) {
			byte[] body = PacketCodec.encodePacket(message.packet, message.body);
			try {
				// The boolean result is discarded; later outcomes arrive through the callback.
				pushService.sendPush(body, owner.pushCallback);
				return null;
			} catch (RemoteException e) {
				owner.resultFilter.shouldAccept(ResultCode.SEND_MSG_FAIL.getCode());
				e.printStackTrace();
				return null;
			}
		}
		// Reached when the message is null.
		owner.resultFilter.shouldAccept(ResultCode.SEND_MSG_FAIL.getCode());
		return null;
	}

}
