/*
 * Stand-in for the cloud push server, which can't be had here: a Netty server on loopback speaking
 * the push protocol (24-byte header: cmd u16, flag u16, length u32, sessionId u32, extra u32,
 * sequence u32, cmdExt u16, flagExt u16; protobuf bodies). clientInfo() hands out a client id,
 * token and session (the API stand-in's client/getClientId answers with it); 257 logs a client in
 * (258 PushResponse), 1 is answered with 2, a 771 from a client goes to the client whose session
 * the header's extra names as a 771 carrying the payload as body data, and that client's 772 is
 * passed back to the sender as 772 with flag 1 (delivered); flag 2 when the target is offline. A
 * 1025 (a TV's local connect request, its PushMessage's localMsg) goes as it is to the session the
 * extra names, when that client is online.
 */
package com.letv.stub.push;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.letv.push.proto.LoginRequest;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushResponse;
import com.letv.stub.PacketServer;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class CloudPushServer {
    private static final PacketServer server = new PacketServer(Handler::new);
    private static final AtomicInteger sessions = new AtomicInteger(1000);
    private static final AtomicInteger sequences = new AtomicInteger();
    /** Registered clients by session: their client id and token. */
    private static final Map<Integer, String[]> clients = new ConcurrentHashMap<Integer, String[]>();
    /** Logged-in clients by session. */
    private static final Map<Integer, Channel> online = new ConcurrentHashMap<Integer, Channel>();
    /** Messages passed on and not yet acknowledged, by the server's sequence: sender session and sequence. */
    private static final Map<Integer, int[]> waiting = new ConcurrentHashMap<Integer, int[]>();

    public static synchronized int start() throws InterruptedException {
        return server.start();
    }

    public static synchronized void stop() {
        server.stop();
        clients.clear();
        online.clear();
        waiting.clear();
    }

    public static int port() {
        return server.port();
    }

    /** Registers a device: the data of client/getClientId. */
    public static JSONObject clientInfo(String deviceId) {
        int session = sessions.incrementAndGet();
        String clientId = "c" + session + "-" + deviceId;
        String token = UUID.randomUUID().toString();
        clients.put(session, new String[] {clientId, token});
        JSONObject info = new JSONObject(true);
        info.put("clientId", clientId);
        info.put("token", token);
        JSONArray ips = new JSONArray();
        ips.add("127.0.0.1:" + port());
        info.put("ipList", ips);
        info.put("sessionid", session);
        return info;
    }

    public static boolean isOnline(int session) {
        return online.containsKey(session);
    }

    static final class Handler extends SimpleChannelInboundHandler<byte[]> {
        private int session;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, byte[] frame) throws Exception {
            ByteBuffer header = ByteBuffer.wrap(frame);
            int cmd = header.getShort() & 0xffff;
            int flag = header.getShort();
            int length = header.getInt();
            int fromSession = header.getInt();
            int extra = header.getInt();
            int sequence = header.getInt();
            byte[] body = new byte[length];
            System.arraycopy(frame, 24, body, 0, length);
            switch (cmd) {
            case 257: {
                LoginRequest login = LoginRequest.parseFrom(body);
                String[] client = clients.get(fromSession);
                boolean ok = client != null && client[0].equals(login.getClientId()) && client[1].equals(login.getToken());
                if (ok) {
                    session = fromSession;
                    online.put(session, ctx.channel());
                }
                PushResponse response = new PushResponse(ok ? 0 : 1, ok ? "login ok" : "unknown client or token");
                ctx.writeAndFlush(PacketServer.packet(258, 0, fromSession, 0, 0, response.toByteArray()));
                break;
            }
            case 1:
                ctx.writeAndFlush(PacketServer.packet(2, 0, session, 0, 0, null));
                break;
            case 771: {
                Channel target = online.get(extra);
                if (session == 0 || target == null) {
                    ctx.writeAndFlush(PacketServer.packet(772, 2, session, 0, sequence, null));
                    break;
                }
                PushMessage sent = PushMessage.parseFrom(body);
                int serverSequence = sequences.incrementAndGet();
                PushMessage message = PushMessage.newBuilder().setMsgId(String.valueOf(serverSequence))
                        .setPackageName(sent.getName()).setName(sent.getName()).setUrl(sent.getUrl())
                        .setBody(new PushMessage.Body(sent.getPayload().toString(StandardCharsets.UTF_8))).build();
                waiting.put(serverSequence, new int[] {session, sequence});
                target.writeAndFlush(PacketServer.packet(771, 0, extra, session, serverSequence, message.toByteArray()));
                break;
            }
            case 1025: {
                // a TV's local connect request: its body, as it is, to the session it names
                Channel target = online.get(extra);
                if (session != 0 && target != null) {
                    target.writeAndFlush(PacketServer.packet(1025, 0, extra, session, sequence, body));
                }
                break;
            }
            case 772: {
                int[] sender = waiting.remove(sequence);
                Channel channel = sender == null ? null : online.get(sender[0]);
                if (channel != null) {
                    channel.writeAndFlush(PacketServer.packet(772, 1, sender[0], 0, sender[1], null));
                }
                break;
            }
            default:
                break;
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            if (session != 0) {
                online.remove(session, ctx.channel());
            }
        }
    }
}
