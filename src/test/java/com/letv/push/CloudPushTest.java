package com.letv.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.push.client.PushClient;
import com.letv.push.connection.ConnectionManager;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.LoginRequest;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.service.LetvCloudPushService;
import com.letv.push.session.PushMessages;
import com.letv.push.session.SendMessageTask;
import com.letv.push.status.ResultCode;
import com.letv.stub.api.ApiServer;
import com.letv.stub.push.CloudPushServer;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CloudPushTest {

    @After
    public void tearDown() {
        // The connection manager is a singleton, so its scheduler is read reflectively and
        // stopped; otherwise its scheduled tasks would keep running after the servers stop.
        ScheduledExecutorService connector = ReflectionHelpers.getField(ConnectionManager.getInstance(null), "scheduler");
        if (connector != null) {
            connector.shutdownNow();
        }
        CloudPushServer.stop();
        ApiServer.stop();
    }

    /**
     * Reads one whole packet: the 24-byte header, then as many body bytes as the header's length
     * gives. For a length of 10 the array is 34 bytes. readFully blocks until those bytes arrive,
     * or ends with an exception on a closed stream or an expired socket timeout.
     */
    public static byte[] readPacket(DataInputStream in) throws Exception {
        byte[] header = new byte[24];
        in.readFully(header);
        byte[] packet = new byte[24 + PacketCodec.parseHeader(header).getLength()];
        System.arraycopy(header, 0, packet, 0, 24);
        in.readFully(packet, 24, packet.length - 24);
        return packet;
    }

    @Test
    public void aSentMessageReachesThePairedClientWithTheAck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer.start();
        String live = "http://127.0.0.1:" + ApiServer.PORT + "/";
        HttpGlobalConfig.init(live, live, live, new String[] {live}, new String[] {live}, false, true, false);
        CloudPushServer.start();

        // the app's push service, bound by the push client, logs in to the push server
        LetvCloudPushService service = Robolectric.buildService(LetvCloudPushService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LetvCloudPushService.class), service.onBind(null));
        PushClient client = PushClient.getInstance(app);
        service.onStartCommand(null, 0, 1);
        // Polls up to 1500 times, 20 ms apart (about 30 s). Each pass idles the main looper so the
        // bind and start callbacks posted there actually run.
        for (int i = 0; i < 1500 && (client.pushService == null || !CloudPushServer.isOnline(ConnectionManager.sessionId)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(CloudPushServer.isOnline(ConnectionManager.sessionId));

        // the paired TV logs in too
        JSONObject tv = CloudPushServer.clientInfo("tv-1");
        int tvSession = tv.getIntValue("sessionid");
        try (Socket socket = new Socket("127.0.0.1", CloudPushServer.port())) {
            socket.setSoTimeout(30000);
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] login = LoginRequest.newBuilder().setClientId(tv.getString("clientId"))
                    .setToken(tv.getString("token")).build().toByteArray();
            // The TV logs in with session id tvSession and a sequence of 0; the server must answer
            // with command 258 before any message is sent.
            out.write(PacketCodec.encodePacket(new PushPacket((short) 257, 0, tvSession, 0), login));
            assertEquals(258, PacketCodec.parseHeader(readPacket(in)).getCmd());

            BlockingQueue<String> results = new LinkedBlockingQueue<String>();
            client.sendMessage(app, "{\"pushType\":\"LAUNCHER_PLAY\"}", "com.tv.live", tv.getString("clientId"),
                    tvSession, results::add);
            // The sent message reaches the TV as command 771, and the PushMessage in its body
            // keeps the data and package name that were passed to sendMessage.
            byte[] packet = readPacket(in);
            PushPacket header = PacketCodec.parseHeader(packet);
            assertEquals(771, header.getCmd());
            PushMessage message = PushMessage.parseFrom(PacketCodec.extractBody(packet));
            assertEquals("{\"pushType\":\"LAUNCHER_PLAY\"}", message.getBody().getData());
            assertEquals("com.tv.live", message.getPackageName());
            // The TV answers with command 772, an empty body and the sequence it received. Only
            // after this does the send callback report success.
            out.write(PacketCodec.encodePacket(new PushPacket((short) 772, 0, tvSession, header.getSequence()), null));
            assertEquals(ResultCode.SEND_MSG_SUCCESS.getCode(), results.poll(30, TimeUnit.SECONDS));

            // an offline target is reported as such
            client.sendMessage(app, "{}", "com.tv.live", "nobody", 1, results::add);
            assertEquals(ResultCode.SEND_MSG_TARGET_OFFLINE.getCode(), results.poll(30, TimeUnit.SECONDS));
        }
    }

    @Test
    public void anAckBeforeAnySendIsIgnored() {
        // The test has no assertion: it passes as long as updating and notifying a lock for
        // sequence 5, which no send created, throws nothing.
        SendMessageTask.updateLockStatus(5, 1);
        SendMessageTask.notifyLock(5);
    }

    @Test
    public void aLocalMessageKeepsItsNameAndUrl() throws Exception {
        EmbeddedChannel channel = new EmbeddedChannel();
        // The EmbeddedChannel keeps whatever is written to it, so readOutbound returns the encoded
        // packet bytes that sendLocalMsg produced.
        assertTrue(PushMessages.sendLocalMsg(channel, "tv", "http://x/y", "{\"a\":1}", (short) 1025));
        byte[] bytes = channel.readOutbound();
        PushMessage message = PushMessage.parseFrom(PacketCodec.extractBody(bytes));
        assertEquals("tv", message.getName());
        assertEquals("http://x/y", message.getUrl());
        assertEquals("{\"a\":1}", message.getPayload().toStringUtf8());
    }
}
