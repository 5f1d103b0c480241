/*
 * Exposes the service's operations to clients through the binder that LetvCloudPushService.onBind
 * returns. Register, unregister, plain messages and the version query go straight to
 * LocalPushManager. sendPush rewrites the client's packet with a fresh sequence, registers the
 * client callback under it, then stamps the current session id and queues the send on a thread
 * pool. The outcome reaches LetvCloudPushService.onResult, which finds the callback by that
 * sequence. Every call goes through the static appContext, so it depends on the service's onCreate
 * having run.
 */
package com.letv.push.service;

import io.netty.channel.Channel;

import com.alibaba.fastjson.JSON;
import com.letv.push.aidl.IPushCallback;
import com.letv.push.aidl.PushServiceStub;
import com.letv.push.connection.ConnectionManager;
import com.letv.push.connection.PacketCodec;
import com.letv.push.session.SendMessageTask;
import com.letv.push.status.ResultCode;
import com.letv.commonplayer.http.cache.CacheThreadPool;
import com.letv.push.callback.ResultListener;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.proto.PushPacket;
import com.letv.push.util.PushServiceHelper;

final class PushBinder extends PushServiceStub {
	
	final LetvCloudPushService service;
	
	PushBinder(LetvCloudPushService service) {
		this.service = service;
	}
	
	@Override
	public final void register(String appKey, String appSecret) {
		LocalPushManager.getInstance(LetvCloudPushService.appContext).register(appKey, appSecret);
	}

	@Override
	public final void unregister(String appKey, String appSecret) {
		LocalPushManager.getInstance(LetvCloudPushService.appContext).unregister(appKey, appSecret);
	}

	@Override
	public final boolean sendPush(byte[] message, IPushCallback cb) {
		boolean sendResult = false;
        PushServiceHelper.logger.info("PushBinder sendP2PMsg");
        if (null != message) {
        	PushPacket sendHeader = PacketCodec.parseHeader(message);
        	// The client's sequence is replaced by one from ConnectionManager before encoding, so
        	// the wire packet and the callback key share the same number.
        	sendHeader.setSequence(ConnectionManager.nextSequence());
        	byte[] jsonBytes = PacketCodec.extractBody(message);
        	byte[] sendBytes = PacketCodec.encodePacket(sendHeader, jsonBytes);
			// The callback is registered before sending, so even the synchronous failure report in
			// p2pMsgSend finds it.
			ConnectionManager.getInstance(LetvCloudPushService.appContext).addCallback(sendHeader.getSequence(), cb);
			PushServiceHelper.logger.debug("goto remote server");
			// The static channel and sessionId are read at call time; a null or inactive channel
			// is handled in p2pMsgSend.
			sendResult = p2pMsgSend(ConnectionManager.channel, sendBytes, ConnectionManager.sessionId, service);
		}
		return sendResult;
	}
	
	/**
	 * 发送P2P消息
	 */
	private final boolean p2pMsgSend(final Channel channel, byte[] originPacketBytes, int sessionId, ResultListener resultListener) {
		PushServiceHelper.logger.debug("p2pMsgSend");
		boolean sendResult = false;
		if (null != originPacketBytes) {
			// The header is parsed from the re-encoded bytes, so its sequence is the one set in
			// sendPush.
			PushPacket packetHeader = PacketCodec.parseHeader(originPacketBytes);
			if (null != channel && channel.isActive()) {
				PushServiceHelper.logger.debug("p2pMsgSend sessionId:" + sessionId);
				PushServiceHelper.logger.debug("p2pMsgSend sequence:" + packetHeader.getSequence());
				packetHeader.setSessionId(sessionId);
				PushServiceHelper.logger.debug("p2pMsgSend:header:" + JSON.toJSONString(packetHeader));
				byte[] body = PacketCodec.extractBody(originPacketBytes);
				byte[] sendBytes = PacketCodec.encodePacket(packetHeader, body);
				// The send happens asynchronously, so true means only queued; SendMessageTask
				// reports the result to resultListener.
				Runnable sendRunnable = new SendMessageTask(channel, sendBytes, resultListener);
				CacheThreadPool.getThreadPoolInstance().execute(sendRunnable);
				sendResult = true;
			} else {
				// With no live channel, the failure code goes to onResult in place of JSON, and
				// false is returned.
				resultListener.onResult(packetHeader.getSequence(), ResultCode.SEND_MSG_FAIL.getCode());
			}
		}
		return sendResult;
	}
	
	@Override
	public final void sendMessage(final String cmd, byte[] data) {
		LocalPushManager.getInstance(LetvCloudPushService.appContext).sendMessage(cmd, data);
	}

	@Override
    public final String getVersion() {
        return LocalPushManager.getInstance(LetvCloudPushService.appContext).client.getVersion();
    }

}
