/*
 * Part of the push and chat servers' stand-ins (push/CloudPushServer, chat/ChatServer), which
 * can't be had here: a Netty server on 127.0.0.1 (a free port) for the packets both protocols
 * share, a 24-byte header (cmd u16, flag u16, body length u32, three u32 fields, two u16 fields)
 * and its body, each connection with its own handler.
 */
package com.letv.stub;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

public final class PacketServer {
    private final Supplier<ChannelHandler> handlers;
    private EventLoopGroup group;
    private Channel server;

    public PacketServer(Supplier<ChannelHandler> handlers) {
        this.handlers = handlers;
    }

    /** Starts the server unless it runs; returns its port. */
    public synchronized int start() throws InterruptedException {
        if (server == null) {
            group = new NioEventLoopGroup(1);
            server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel ch) {
                            ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 20, 4, 4, 16, 0),
                                    new ByteArrayDecoder(), new ByteArrayEncoder(), handlers.get());
                        }
                    }).bind("127.0.0.1", 0).sync().channel();
        }
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.close();
            group.shutdownGracefully();
            server = null;
        }
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public static byte[] packet(int cmd, int flag, int first, int second, int third, byte[] body) {
        int length = body == null ? 0 : body.length;
        ByteBuffer buffer = ByteBuffer.allocate(24 + length);
        buffer.putShort((short) cmd).putShort((short) flag).putInt(length).putInt(first).putInt(second)
                .putInt(third).putShort((short) 0).putShort((short) 0);
        if (body != null) {
            buffer.put(body);
        }
        return buffer.array();
    }
}
