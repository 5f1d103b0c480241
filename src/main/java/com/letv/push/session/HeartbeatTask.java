package com.letv.push.session;

import b.a.c.m;
import b.a.c.z;

import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.PushPacket;
import com.letv.push.util.PushServiceHelper;

/**
 * Sends a bodiless cmd 1 packet on each scheduled run. It keeps running until ClientHandler
 * cancels the schedule.
 */
final class HeartbeatTask implements Runnable {
	private final int sessionId;
	private final z channel;
	final ClientHandler handler;

	public HeartbeatTask(ClientHandler _handler, z _channel, int _sessionId) {
		this.handler = _handler;
		this.channel = _channel;
		this.sessionId = _sessionId;

	}

	@Override
	public final void run() {
		// 发送心跳
		PushServiceHelper.logger.info("heartbeat");
		m heartbeatChannel = channel.a();
		// 1: heartbeat (ping)
		byte[] data = PacketCodec.encodePacket(new PushPacket((short) 1, 0, sessionId, 0), null);
		// When channel.A() is false it only logs. The schedule itself is not stopped here.
		if (heartbeatChannel != null && !heartbeatChannel.A())
			PushServiceHelper.logger.info("client heart beat end!");
		else
			heartbeatChannel.a(data);
	}
}
