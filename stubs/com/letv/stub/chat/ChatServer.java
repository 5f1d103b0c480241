/*
 * Stand-in for the danmaku chat server, which can't be had here: a Netty server on loopback
 * speaking the chat protocol (24-byte header: cmd u16, flag u16, len u32, from u32, to u32,
 * sequence u32, reserve1 u16, reserve2 u16; JSON bodies). 1 is answered with 2; 261 {roomId, ...}
 * joins a room (262 {code, msg}); a room message, committed through the API stand-in
 * (commit()) or sent by a client as 1025, goes to every member of the room as 1025 with a msgId
 * and addtime; members' 1026 acks {roomId, msgId} are kept.
 */
package com.letv.stub.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.stub.PacketServer;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChatServer {
    private static final PacketServer server = new PacketServer(Handler::new);
    private static final AtomicInteger msgIds = new AtomicInteger();
    private static final Map<Integer, ChannelGroup> rooms = new ConcurrentHashMap<Integer, ChannelGroup>();
    /** The msgIds that members acknowledged. */
    public static final List<String> acks = new CopyOnWriteArrayList<String>();

    public static synchronized int start() throws InterruptedException {
        return server.start();
    }

    public static synchronized void stop() {
        server.stop();
        rooms.clear();
        acks.clear();
    }

    /** The address the history answer gives, "scheme://ip:port". */
    public static String address() throws InterruptedException {
        return "tcp://127.0.0.1:" + start();
    }

    public static int members(int roomId) {
        ChannelGroup room = rooms.get(roomId);
        return room == null ? 0 : room.size();
    }

    /** Sends a message to the room's members; returns how many got it. */
    public static int commit(int roomId, JSONObject message) {
        ChannelGroup room = rooms.get(roomId);
        if (room == null) {
            return 0;
        }
        JSONObject sent = (JSONObject) message.clone();
        sent.put("msgId", String.valueOf(msgIds.incrementAndGet()));
        if (!sent.containsKey("addtime")) {
            sent.put("addtime", System.currentTimeMillis());
        }
        room.writeAndFlush(packet(1025, roomId, JSON.toJSONString(sent)));
        return room.size();
    }

    static byte[] packet(int cmd, int from, String json) {
        return PacketServer.packet(cmd, 0, from, 0, 0, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    static final class Handler extends SimpleChannelInboundHandler<byte[]> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, byte[] frame) {
            int cmd = ByteBuffer.wrap(frame).getShort() & 0xffff;
            JSONObject body = frame.length > 24
                    ? JSON.parseObject(new String(frame, 24, frame.length - 24, StandardCharsets.UTF_8)) : null;
            switch (cmd) {
            case 1:
                ctx.writeAndFlush(packet(2, 0, null));
                break;
            case 261: {
                JSONObject ack = new JSONObject(true);
                if (body == null || !body.containsKey("roomId")) {
                    ack.put("code", -1);
                    ack.put("msg", "no room");
                } else {
                    rooms.computeIfAbsent(body.getIntValue("roomId"),
                            id -> new DefaultChannelGroup(GlobalEventExecutor.INSTANCE)).add(ctx.channel());
                    ack.put("code", 0);
                    ack.put("msg", "joined " + body.getIntValue("roomId"));
                }
                ctx.writeAndFlush(packet(262, 0, ack.toJSONString()));
                break;
            }
            case 1025:
                if (body != null) {
                    commit(body.getIntValue("roomId"), body);
                }
                break;
            case 1026:
                if (body != null && body.getString("msgId") != null) {
                    acks.add(body.getString("msgId"));
                }
                break;
            default:
                break;
            }
        }
    }
}
