/*
 * Checks ChatBridge against the local ChatServer: joining a room, receiving a message from a
 * second raw socket client, and the server receiving an ack. The listener's two callbacks feed two
 * blocking queues that the test polls with timeouts. The bridge connection is static, so tearDown
 * disconnects it before stopping the server.
 */
package com.letv.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.chat.bridge.ChatBridge;
import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.listener.ChatListener;
import com.letv.chat.protocol.Header;
import com.letv.stub.chat.ChatServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {
    /**
     * joins collects what the listener's onMessage receives, and messages collects what its
     * onError receives; the test reads the second as room messages.
     */
    private final BlockingQueue<String> joins = new LinkedBlockingQueue<String>();
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    @After
    public void tearDown() {
        ChatBridge.disconnect();
        ChatServer.stop();
    }

    @Test
    public void joinsARoomAndGetsAnotherClientsMessage() throws Exception {
        // start returns the port the server listens on, and both clients connect to it.
        int port = ChatServer.start();
        new ChatBridge(new ChatListener() {
            @Override
            public void onMessage(String message) {
                joins.add(message);
            }

            @Override
            public void onError(String roomMessage) {
                messages.add(roomMessage);
            }
        }).sendMessage("127.0.0.1", port, "42", ChatConfig.STATE_CLOSED, "device-1");
        // The poll waits up to 30 seconds for the server's join reply and gets null on a timeout,
        // which then fails the comparison.
        assertEquals("joined 42", joins.poll(30, TimeUnit.SECONDS));
        assertTrue(ChatBridge.isConnected());

        // another client sends a room message
        JSONObject sent = new JSONObject();
        // The body names the room the bridge joined (42), so the server passes the message on to
        // that client.
        sent.put("roomId", 42);
        sent.put("message", "goal!");
        sent.put("color", "ff0000");
        Header header = new Header();
        header.setCmd((short) 1025);
        try (Socket other = new Socket("127.0.0.1", port)) {
            OutputStream out = other.getOutputStream();
            // HeaderCodec frames the command header and the JSON body as one byte array, so a
            // single write sends the whole message.
            out.write(HeaderCodec.encodeMessage(header, sent));
            out.flush();
            // The bridge's copy arrives as JSON text, and its msgId is compared with the ack
            // below.
            JSONObject received = JSON.parseObject(messages.poll(30, TimeUnit.SECONDS));
            assertEquals("goal!", received.getString("message"));
            // the 1026 ack names the message
            long end = System.currentTimeMillis() + 20000;
            // The ack arrives on the server asynchronously, so the list is polled every 20 ms for
            // up to 20 seconds.
            while (ChatServer.acks.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(received.getString("msgId"), ChatServer.acks.get(0));
        }
    }
}
