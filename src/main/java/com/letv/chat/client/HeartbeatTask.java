package com.letv.chat.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.protocol.Header;

/**
 * 心跳task
 *
 */

final class HeartbeatTask implements Runnable {

  final ChatClient client;

  private final ChannelHandlerContext channel;

  public HeartbeatTask(ChatClient client, ChannelHandlerContext channel) {
    this.client = client;
    this.channel = channel;
  }

  @Override
  public void run() {
    if (channel != null) {
      Channel ch = channel.channel();
      // A null context makes encodeMessage return a 24-byte header with len 0.
      Header headerModel = new Header((short) 1, 0, 0);
      byte[] heartbeatStr = HeaderCodec.encodeMessage(headerModel, null);
      // Sends only when ch.isActive() is true. Otherwise this run does nothing, and the next one comes 50
      // s later.
      if (ch != null && ch.isActive()) {
        ch.writeAndFlush(heartbeatStr);
        ChatConfig.logger.debug("sendHeartBeat");
      }
    }
  }
}
