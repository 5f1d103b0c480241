package com.letv.chat.codec;

import b.a.c.ac;
import b.a.c.al;
import b.a.c.m;
import b.a.d.a.f;

import com.letv.chat.client.ChatChannelHandler;

/**
 * ChatPipelineInitializer pipeline初始化类.
 *
 */
final class ChatPipelineInitializer extends ac<m> {

  @Override
  protected final void a(m ch) {
    al pipeline = ch.a();

    // Order matters: ChatChannelHandler at the end casts each inbound message to byte[], so the
    // decoders must run before it.
    pipeline.a("frameDecoder", new f());
    pipeline.a("bytesDecoder",new b.a.d.a.a.a_2());
    pipeline.a("bytesEncoder",new b.a.d.a.a.b_2());
    pipeline.a("readtimeout",new b.a.d.c.b_2());
    pipeline.a("handler", new ChatChannelHandler());
  }
}
