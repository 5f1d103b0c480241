package com.letv.chat.codec;

import b.a.a.e;
import b.a.c.ae;
import b.a.c.bw;

import com.letv.chat.config.ChatConfig;

public final class ChatBootstrap {


  /**
   * Sets two boolean options, the executor, the channel class and the pipeline initializer.
   * Exceptions are only logged, and the same bootstrap is returned either way.
   */
  public static e configureBootstrap(e bootstrap, bw executor) {
    try {
      bootstrap.a(ae.m, true);
      bootstrap.a(ae.y, true);
      ((e) bootstrap.a(executor)).a(b.a.c.b.a.b_2.class);
      bootstrap.a(new ChatPipelineInitializer());
    } catch (Exception e) {
      ChatConfig.logger.error("getBootstrap:exception,"+e.toString());
    }
    return bootstrap;
  }
}
