/*
 * Configures a Netty client Bootstrap with TCP keep-alive, Nagle disabled, the given event loop
 * group, NIO socket channels and ChatPipelineInitializer, and returns the same instance it was
 * given.
 */
package com.letv.chat.codec;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;

import com.letv.chat.config.ChatConfig;

public final class ChatBootstrap {


  public static Bootstrap configureBootstrap(Bootstrap bootstrap, EventLoopGroup executor) {
    try {
      bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
      bootstrap.option(ChannelOption.TCP_NODELAY, true);
      ((Bootstrap) bootstrap.group(executor)).channel(io.netty.channel.socket.nio.NioSocketChannel.class);
      bootstrap.handler(new ChatPipelineInitializer());
    } catch (Exception e) {
      // Configuration errors are only logged, so the caller receives the bootstrap in whatever
      // state it had reached.
      ChatConfig.logger.error("getBootstrap:exception,"+e.toString());
    }
    return bootstrap;
  }
}
