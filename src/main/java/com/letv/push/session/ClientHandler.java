/*
 * Inbound handler that dispatches each framed packet by its header cmd: login responses, pushed
 * and broadcast messages, sync notifications, acks for this client's sends, and local-connect
 * replies. A successful login sends a sync request and starts a HeartbeatTask on the channel's
 * event loop every 60 seconds. That schedule is cancelled when an exception is caught or the
 * channel goes inactive. The session id is read from ConnectionManager on each read, so replies
 * carry the value last saved by RegisterCallback.
 */
package com.letv.push.session;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.concurrent.ScheduledFuture;
import io.netty.util.ReferenceCountUtil;

import com.alibaba.fastjson.JSON;
import com.letv.push.connection.ConnectionManager;
import com.letv.push.connection.PacketCodec;
import com.letv.push.nsd.local.LocalPushManager;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.proto.PushResponse;
import com.letv.push.service.LetvCloudPushService;
import com.letv.push.util.PushServiceHelper;

import java.util.concurrent.TimeUnit;

public final class ClientHandler extends ChannelInboundHandlerAdapter {
	/**
	 * Holds the heartbeat schedule; it stays null until a successful login response and is set
	 * back to null after cancelling.
	 */
	private volatile ScheduledFuture<?> pendingFuture = null;

	@Override
	public final void channelActive(ChannelHandlerContext ctx) {
		PushServiceHelper.logger.debug("connect channel");
	}

	@Override
	public final void channelRead(ChannelHandlerContext ctx, Object msg) {
		PushServiceHelper.logger.debug("channelRead");
		if (msg == null) {
			return;
		}
		final int mSessionId = ConnectionManager.sessionId;
		// The cast relies on the ByteArrayDecoder placed earlier in the pipeline, which turns each
		// frame into a byte[].
		final byte[] data = (byte[]) msg;

		// Frames shorter than 24 bytes give a null header. They skip the switch but still reach
		// the final release.
		PushPacket packet = PacketCodec.parseHeader(data);
		String headerString = JSON.toJSONString(packet);
		PushServiceHelper.logger.debug("channelRead,headString:" + headerString);
		PushServiceHelper.logger.debug("channelRead,message length:" + data.length);
		if (packet != null) {
			PushServiceHelper.logger.debug("channelRead get cmd:" + packet.getCmd());
			switch (packet.getCmd()) {
			case 2:// pong
				PushServiceHelper.logger.debug("pong");
				break;
			case 771:// 服务端下发消息
				int sequence = packet.getSequence();
				PushServiceHelper.logger.debug("push msg,sequence:" + sequence);

				try {
					byte[] body = PacketCodec.extractBody(data);
					PushMessages.handlePushMsg(body, "type_msg");
					// The ack is sent only when the two calls above do not throw; an exception
					// skips it.
					PushMessages.sendPushMsgAck(mSessionId, ctx.channel(), sequence);
				} catch (Exception e) {
					PushServiceHelper.logger.error("push msg Exception:" + e.toString());
				}
				break;
			case 769:// push notify

				PushServiceHelper.logger.debug("push notify");
				// 重新发送同步请求
				PushMessages.sendSyncRequest(ctx.channel(), mSessionId);
				break;

			case 258:// login response
				byte[] body = PacketCodec.extractBody(data);
				PushResponse response = PacketCodec.parseResponse(body);
				if (response != null) {
					PushServiceHelper.logger.debug("online request ack:" + response.getErrorMsg());
					// Code 0 means login succeeded; any other code sends no sync request and
					// starts no heartbeat.
					if (response.getCode() == 0) {// 上线成功
						PushMessages.sendSyncRequest(ctx.channel(), mSessionId);

						// 启动定时发送心跳
						pendingFuture = ctx.executor().scheduleAtFixedRate(new HeartbeatTask(this, ctx, mSessionId), 0L, 60000L,
								TimeUnit.MILLISECONDS);
					}
				} else {
					// This returns before the final release, unlike every other branch.
					return;
				}
				break;
			case 772:// ack of a message sent by this client

				PushServiceHelper.logger.debug("push msg ack");
				PushServiceHelper.logger.debug("push msg ack sequence:" + packet.getSequence());
				PushServiceHelper.logger.debug("push msg ack flag:" + packet.getFlag());

				// The status is stored before the notify, so the SendMessageTask woken by
				// notifyLock reads the ack flag; in the reverse order it could take the initial -1
				// and report failure.
				SendMessageTask.updateLockStatus(packet.getSequence(), packet.getFlag());
				SendMessageTask.notifyLock(packet.getSequence());
				break;

			case 773:// broadcast message
				PushServiceHelper.logger.debug("push broadcast msg");
				int broadcastSequence = packet.getSequence();
				try {
					byte[] broadCastBody = PacketCodec.extractBody(data);
					PushMessages.handlePushMsg(broadCastBody, "type_msg");
					// ack the broadcast with its msgId
					PushMessages.sendBroadcastMsgAck(mSessionId, ctx.channel(), broadCastBody);
				} catch (Exception e) {
					PushServiceHelper.logger.error("push broadcast msg Exception:" + e.toString());
				}
				break;

			case 1025:// local connect response
				try {
					byte[] localBody = PacketCodec.extractBody(data);
					PushMessage localMsg = PacketCodec.parseMsgBody(localBody);
					// A null body or a failed parse leaves localMsg null, and the resulting
					// exception is caught and logged below.
					String content = localMsg.getLocalMsg().getContent();
					LocalPushManager.getInstance(LetvCloudPushService.appContext).handleMessage(content);
				} catch (Exception e) {
					PushServiceHelper.logger.error("local connect response Exception:" + e.toString());
				}
				break;
			default:
				break;
			}

		}
		ReferenceCountUtil.release(msg);
	}

	@Override
	public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
		cause.printStackTrace();
		// Closing the channel ends closeFuture().sync() in ConnectionManager.doConnection, so the
		// scheduler can start a new connection after its delay.
		ctx.close();

		PushServiceHelper.logger.debug("channel exceptionCautht");
		if (null != pendingFuture) {
			pendingFuture.cancel(true);
			pendingFuture = null;
		}
	}

	@Override
	public final void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
		super.channelReadComplete(ctx);
		ctx.flush();
	}

	@Override
	public final void channelInactive(ChannelHandlerContext ctx) {
		ctx.fireChannelInactive();
		PushServiceHelper.logger.debug("channelInactive");
		ctx.close();
		if (null != pendingFuture) {
			pendingFuture.cancel(true);
			pendingFuture = null;
		}
	}
}
