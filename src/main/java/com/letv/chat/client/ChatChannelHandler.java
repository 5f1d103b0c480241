package com.letv.chat.client;

import b.a.c.ab;
import b.a.c.m;
import b.a.c.z;
import b.a.e.o;

import com.alibaba.fastjson.JSON;
import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.protocol.Header;
import com.letv.chat.protocol.JoinChatAckModel;
import com.letv.chat.protocol.RoomMsgAckModel;

/**
 * Inbound handler at the end of the pipeline; each message must be a byte[] holding one header and
 * its body.
 */
public final class ChatChannelHandler extends ab {

  @Override
  public void a(z ctx) {
    ChatConfig.logger.info("channelActive");
    // Heartbeat starts as soon as this callback runs. A successful join ack calls startHeartbeat
    // again, replacing heartbeatFuture.
    ChatClient.getInstance().startHeartbeat(ctx);
  }

  public void a(z ctx, Object msg) {

    ChatConfig.logger.debug("channelRead");

    if (msg == null) return;

    byte[] src = (byte[]) msg;
    Header head = HeaderCodec.decodeHeader(src);

    // head is null for messages shorter than 24 bytes, and it is logged before the null check.
    String headString = JSON.toJSONString(head);
    ChatConfig.logger.debug("channelRead,headString:" + headString);

    ChatConfig.logger.debug("channelRead,message length:" + src.length);

    if (head != null) {
      ChatConfig.logger.debug("channelRead get cmd:" + head.getCmd());

      switch (head.getCmd()) {
        // 1025 carries a room message. It is acknowledged with cmd 1026 only when channel.A() is
        // true.
        case 1025: {
          ChatConfig.logger.debug("get room_msg");
          m channel = ctx.a();
          byte[] body = HeaderCodec.decodeBody(src);
          if (body == null) {
            break;
          }
          String bodyString = new String(body);
          ChatClient.getInstance().getListener().onError(bodyString);

          if (channel != null && channel.A()) {
            RoomMsgAckModel roomMsgAckModel = new RoomMsgAckModel();
            // The ack's from field takes the incoming header's to field.
            int from = HeaderCodec.decodeHeader(src).getTo();
            int roomid = ChatClient.getInstance().getRoomId();
            roomMsgAckModel.setRoomId(roomid);

            Header ack_head = new Header();
            ack_head.setFrom(from);
            ack_head.setCmd((short) 1026);

            byte[] head_bytes = HeaderCodec.encodeMessage(ack_head, roomMsgAckModel);
            channel.a(head_bytes);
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
          // Only a code equal to SUCCESS_CODE (0) starts the heartbeat; onJoinAck runs for every
          // ack.
          if (model.getCode() == ChatConfig.SUCCESS_CODE) {
            ChatClient.getInstance().startHeartbeat(ctx);
          }
          ChatClient.getInstance().onJoinAck(model);
          break;
        }
        // Broadcasts are logged and otherwise dropped.
        case 1027: {
          ChatConfig.logger.debug("room_broadcast");
          break;
        }

      }


    }
    // Runs for every non-null message, whatever its command and even when the header is null.
    o.a(msg);
  }

  @Override
  public void a(z ctx, Throwable cause) {
    ChatConfig.logger.error("exceptionCaught:" + cause.toString());
    cause.printStackTrace();
    ctx.l();
  }

  @Override
  public void b(z ctx) {
    ChatConfig.logger.debug("channelReadComplete");
    super.b(ctx);
    ctx.n();
  }

  public void c(z ctx) {
    ChatConfig.logger.error("channelInactive");
    ctx.i();
    ctx.l();
  }


}
