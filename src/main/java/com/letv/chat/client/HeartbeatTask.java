package com.letv.chat.client;

import b.a.c.m;
import b.a.c.z;

import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.protocol.Header;

/**
 * 心跳task
 *
 */

final class HeartbeatTask implements Runnable {

  final ChatClient client;

  private final z channel;

  public HeartbeatTask(ChatClient client, z channel) {
    this.client = client;
    this.channel = channel;
  }

  @Override
  public void run() {
    if (channel != null) {
      m ch = channel.a();
      // A null context makes encodeMessage return a 24-byte header with len 0.
      Header headerModel = new Header((short) 1, 0, 0);
      byte[] heartbeatStr = HeaderCodec.encodeMessage(headerModel, null);
      // Sends only when ch.A() is true. Otherwise this run does nothing, and the next one comes 50
      // s later.
      if (ch != null && ch.A()) {
        ch.a(heartbeatStr);
        ChatConfig.logger.debug("sendHeartBeat");
      }
    }
  }
}
