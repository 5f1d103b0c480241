package com.letv.push.session;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;

import com.google.protobuf.ByteString;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.service.LetvCloudPushService;
import com.letv.push.status.PushConfig;
import com.letv.push.util.PushServiceHelper;

/**
 * Static helpers that build the client's outgoing control packets and pass received message bodies
 * to the app. They are shared by ClientHandler and the send paths.
 */
public final class PushMessages {


	/**
	 * 初始化ClientBootstrap
	 */
	public static Bootstrap initBootstrap(Bootstrap cb, EventLoopGroup group) {
		// Any exception here is only logged, and the same instance is returned either way,
		// possibly only partly configured.
		try {
			cb.option(ChannelOption.SO_KEEPALIVE, true);
			cb.option(ChannelOption.TCP_NODELAY, true);
			cb.group(group).channel(io.netty.channel.socket.nio.NioSocketChannel.class);
			cb.handler(new ClientChannelInitializer());
		} catch (Exception e) {
			PushServiceHelper.logger.debug("ClientSimulator getBootstrap error!" + e);
		}
		return cb;
	}

	/**
	 * 发送client回复
	 * 
	 * @param _sessionId
	 * @param channel
	 * @param sequence
	 */
	public static void sendPushMsgAck(int _sessionId, Channel channel, int sequence) {
		// 772: push message ack
		PushPacket packet = new PushPacket((short) 772, 0, _sessionId, sequence);
		// The ack has no body, so the header length is 0 and the packet is exactly 24 bytes. The
		// sequence echoes the server's packet so the two can be matched.
		byte[] data = PacketCodec.encodePacket(packet, null);
		channel.writeAndFlush(data);

		PushServiceHelper.logger.debug("sendPushMsgAck sequence:" + sequence);
	}
	
	/**
	 * 发送client回复,广播消息
	 * 
	 * @param _sessionId
	 * @param channel
	 * @param body : 收到的广播消息的byte 数组
	 */
	public static void sendBroadcastMsgAck(int _sessionId, Channel channel, byte[] body) {
		// Nothing is sent when the channel is missing, channel.isActive() is false, or there is no body.
		if (channel == null || !channel.isActive() || body == null) return;
		// An unparseable body makes parseMsgBody return null, so this call throws and no ack goes
		// out. The 773 branch in ClientHandler catches it.
		String msgid = PacketCodec.parseMsgBody(body).getMsgId();
		
		// 774: broadcast message ack
		PushPacket packet = new PushPacket((short) 774, 0, _sessionId, 0);
		
		final ByteString ext = ByteString.copyFromUtf8(PushConfig.value);
		byte[] data = PacketCodec.encodePacket(packet,
				PacketCodec.buildLocalMessage(PushConfig.value, PushConfig.value, PushConfig.value,
						PushConfig.value, ext, msgid));
		channel.writeAndFlush(data);

		PushServiceHelper.logger.debug("send broadcast-msg ack,msgid:" + msgid);
	}

	/**
	 * 如果收到push通知，重新同步数据
	 * 
	 * @param channel
	 * @param _sessionId
	 */
	public static void sendSyncRequest(Channel channel, int _sessionId) {
		// 770: sync request
		PushPacket packet = new PushPacket((short) 770, 0, _sessionId, 0);
		byte[] data = PacketCodec.encodePacket(packet, null);

		channel.writeAndFlush(data);
		PushServiceHelper.logger.debug("send Sync Request");
	}

	/**
	 * Null or unparseable bodies are dropped without delivery, and delivery errors are only
	 * logged. Neither case throws, so the caller still sends its ack.
	 */
	public static void handlePushMsg(byte[] pushMsg, String msgType) {

		PushMessage message = PacketCodec.parseMsgBody(pushMsg);
		if (message != null) {
			PushServiceHelper.logger.debug("handlePushMsg:" + message.toString());

			try {
				PushServiceHelper.sendMessageToApp(message, LetvCloudPushService.appContext, msgType);
			} catch (Exception e) {
				PushServiceHelper.logger.error("receive handlePushMsg error:" + e.toString());
			}
		}
	}
	
	/**
	 * 推送本地消息
	 * 
	 * @param channel
	 * @param name
	 * @param url
	 * @param json
	 * @param cmd
	 */
	public static boolean sendLocalMsg(Channel channel, String name, String url, String json, short cmd) {
		PushServiceHelper.logger.debug("send local msg:" + json);
		
		byte[] body = null;
		// Returns false without sending when the channel is missing or channel.isActive() is false. True
		// only means the bytes were passed to channel.writeAndFlush.
		if (channel == null || !channel.isActive()) return false;
		
		ByteString ext = ByteString.copyFromUtf8(json);
		body = PacketCodec.buildLocalMessage(PushConfig.value, PushConfig.value, url, name,
				ext, PushConfig.value);
		// The length given here is replaced by body.length inside encodePacket. The session and
		// sequence are 0.
		PushPacket packet = new PushPacket(cmd, body.length, 0, 0);
		channel.writeAndFlush(PacketCodec.encodePacket(packet, body));

		PushServiceHelper.logger.debug("send over");
		return true;
	}

}
