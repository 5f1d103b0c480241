/*
 * Runnable that ClientHandler schedules on the channel's event loop every 60 seconds after a
 * successful login. Each run writes a cmd 1 packet with no body and the session id captured when
 * the schedule started.
 */
package com.letv.push.session;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.PushPacket;
import com.letv.push.util.PushServiceHelper;

final class HeartbeatTask implements Runnable {
	private final int sessionId;
	private final ChannelHandlerContext channel;
	final ClientHandler handler;

	public HeartbeatTask(ClientHandler _handler, ChannelHandlerContext _channel, int _sessionId) {
		this.handler = _handler;
		this.channel = _channel;
		this.sessionId = _sessionId;

	}

	@Override
	public final void run() {
		// 发送心跳
		PushServiceHelper.logger.info("heartbeat");
		Channel heartbeatChannel = channel.channel();
		// 1: heartbeat (ping)
		byte[] data = PacketCodec.encodePacket(new PushPacket((short) 1, 0, sessionId, 0), null);
		// When channel.isActive() is false it only logs. The schedule itself is not stopped here.
		if (heartbeatChannel != null && !heartbeatChannel.isActive())
			PushServiceHelper.logger.info("client heart beat end!");
		else
			heartbeatChannel.writeAndFlush(data);
	}
}
