/*
 * Builds each new channel's pipeline. Inbound bytes are split into frames, turned into byte arrays
 * and passed to ChatChannelHandler, while outbound byte arrays are written as buffers.
 */
package com.letv.chat.codec;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.Channel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import com.letv.chat.client.ChatChannelHandler;

/**
 * ChatPipelineInitializer pipeline初始化类.
 *
 */
final class ChatPipelineInitializer extends ChannelInitializer<Channel> {

  @Override
  protected final void initChannel(Channel ch) {
    ChannelPipeline pipeline = ch.pipeline();

    // The length field is the header's len int at offset 4. The frame size is 4 + 4 + len + 16, so
    // a 10-byte body gives a 34-byte frame, passed on whole with its header.
    pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4, 16, 0));
    pipeline.addLast("bytesDecoder",new io.netty.handler.codec.bytes.ByteArrayDecoder());
    pipeline.addLast("bytesEncoder",new io.netty.handler.codec.bytes.ByteArrayEncoder());
    // If no inbound data arrives for 60 s, a ReadTimeoutException is raised, and
    // ChatChannelHandler's exceptionCaught closes the channel.
    pipeline.addLast("readtimeout",new io.netty.handler.timeout.ReadTimeoutHandler(60));
    pipeline.addLast("handler", new ChatChannelHandler());
  }
}
