/*
 * Handles inbound chat frames at the end of the Netty pipeline. Each message arrives as a byte
 * array holding a 24-byte header plus its body. The handler decodes the header and switches on its
 * cmd, then either replies on the same channel or hands results to the ChatClient singleton. Join
 * acks restart the heartbeat and reach the listener, room messages are acknowledged, and
 * broadcasts are only logged. Exceptions and inactivity close the context, which ends
 * openConnection's blocking wait so that the reconnect schedule takes over.
 */
package com.letv.chat.client;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.ReferenceCountUtil;

import com.alibaba.fastjson.JSON;
import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.protocol.Header;
import com.letv.chat.protocol.JoinChatAckModel;
import com.letv.chat.protocol.RoomMsgAckModel;

public final class ChatChannelHandler extends ChannelInboundHandlerAdapter {

  @Override
  public void channelActive(ChannelHandlerContext ctx) {
    ChatConfig.logger.info("channelActive");
    // Heartbeat starts as soon as this callback runs. A successful join ack calls startHeartbeat
    // again, cancelling and replacing heartbeatFuture.
    ChatClient.getInstance().startHeartbeat(ctx);
  }

  /**
   * msg is the byte[] that ByteArrayDecoder produces from one length-delimited frame. A null msg
   * returns before reaching the release at the end.
   */
  public void channelRead(ChannelHandlerContext ctx, Object msg) {

    ChatConfig.logger.debug("channelRead");

    if (msg == null) return;

    byte[] src = (byte[]) msg;
    // decodeHeader yields null when fewer than 24 bytes arrive; the switch is then skipped and
    // only the release runs.
    Header head = HeaderCodec.decodeHeader(src);

    String headString = JSON.toJSONString(head);
    ChatConfig.logger.debug("channelRead,headString:" + headString);

    ChatConfig.logger.debug("channelRead,message length:" + src.length);

    if (head != null) {
      ChatConfig.logger.debug("channelRead get cmd:" + head.getCmd());

      switch (head.getCmd()) {
        // 1025 carries a room message. It is acknowledged with cmd 1026 only when channel.isActive() is
        // true.
        case 1025: {
          ChatConfig.logger.debug("get room_msg");
          Channel channel = ctx.channel();
          byte[] body = HeaderCodec.decodeBody(src);
          if (body == null) {
            break;
          }
          String bodyString = new String(body);
          ChatClient.getInstance().getListener().onError(bodyString);

          if (channel != null && channel.isActive()) {
            RoomMsgAckModel roomMsgAckModel = new RoomMsgAckModel();
            // The ack's from field is copied from the incoming frame's to field, so a frame
            // addressed to id 7 is acknowledged from id 7.
            int from = HeaderCodec.decodeHeader(src).getTo();
            int roomid = ChatClient.getInstance().getRoomId();
            roomMsgAckModel.setRoomId(roomid);
            // If the body does not parse as JSON, the error propagates out of channelRead to
            // exceptionCaught, which closes the channel.
            roomMsgAckModel.setMsgId(JSON.parseObject(bodyString).getString("msgId"));

            Header ack_head = new Header();
            ack_head.setFrom(from);
            ack_head.setCmd((short) 1026);

            byte[] head_bytes = HeaderCodec.encodeMessage(ack_head, roomMsgAckModel);
            channel.writeAndFlush(head_bytes);
          }
          break;
        }
        case 262: {
          ChatConfig.logger.debug("join ack");
          ChatConfig.logger.info("handleJoinAck");
          byte[] body = HeaderCodec.decodeBody(src);
          if (body == null) {
            break;
          }
          String bodyString = new String(body);
          JoinChatAckModel model = JSON.parseObject(bodyString, JoinChatAckModel.class);
          // Only code 0 (SUCCESS_CODE) restarts the heartbeat, but onJoinAck runs for every ack
          // body that parses.
          if (model.getCode() == ChatConfig.SUCCESS_CODE) {
            ChatClient.getInstance().startHeartbeat(ctx);
          }
          ChatClient.getInstance().onJoinAck(model);
          break;
        }
        case 1027: {
          ChatConfig.logger.debug("room_broadcast");
          break;
        }

      }


    }
    ReferenceCountUtil.release(msg);
  }

  @Override
  public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
    ChatConfig.logger.error("exceptionCaught:" + cause.toString());
    cause.printStackTrace();
    // Closing completes the channel's closeFuture and releases openConnection's blocking sync.
    // Timeouts from the 60 s ReadTimeoutHandler also arrive here.
    ctx.close();
  }

  @Override
  public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
    ChatConfig.logger.debug("channelReadComplete");
    super.channelReadComplete(ctx);
    // Flushes any outbound writes still queued after this batch of reads.
    ctx.flush();
  }

  public void channelInactive(ChannelHandlerContext ctx) {
    ChatConfig.logger.error("channelInactive");
    // The inactive event is passed down the pipeline first, and then the context is closed so that
    // the closeFuture completes.
    ctx.fireChannelInactive();
    ctx.close();
  }


}
