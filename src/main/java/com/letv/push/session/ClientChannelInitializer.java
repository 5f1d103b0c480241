/*
 * Builds each channel's pipeline: it frames bytes by header length, passes byte arrays to
 * ClientHandler, writes byte arrays out as-is, and fails the channel after 70 seconds with no
 * reads.
 */
package com.letv.push.session;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.Channel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.concurrent.TimeUnit;

final class ClientChannelInitializer extends ChannelInitializer<Channel> {

	@Override
	protected final void initChannel(Channel channel) {
		ChannelPipeline pipeline = channel.pipeline();
		// The length field is at offset 4 and takes 4 bytes; an adjustment of 16 adds the rest of
		// the 24-byte header after it, so each frame is the whole header plus the body.
		pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 4, 4, 16, 0));

		pipeline.addLast("bytesDecoder", new io.netty.handler.codec.bytes.ByteArrayDecoder());
		pipeline.addLast("bytesEncoder", new io.netty.handler.codec.bytes.ByteArrayEncoder());
		pipeline.addLast("timeoutHandler", new io.netty.handler.timeout.ReadTimeoutHandler(70000L, TimeUnit.MILLISECONDS));

		// and then business logic.
		pipeline.addLast("handler", new ClientHandler());
	}
}
