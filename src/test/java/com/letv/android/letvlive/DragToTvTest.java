/*
 * Runs the app's push service against CloudPushServer on loopback and logs a TV client in over a
 * raw socket. The TV sends a connect request that reaches the app's session and is handled by
 * MyLetvPushIntentService. The test then long-presses a home channel, drags it to the top and
 * reads the packet the TV receives. The steps follow that order: the app's session must be online
 * before the TV addresses its session id. The drag comes only after the connect request is
 * handled. @After shuts down ConnectionManager's scheduler, destroys the activity and stops both
 * servers.
 */
package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.push.MyLetvPushIntentService;
import com.letv.android.letvlive.push.launch.DragFloatController;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.push.CloudPushTest;
import com.letv.push.client.PushClient;
import com.letv.push.connection.ConnectionManager;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.LoginRequest;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.service.LetvCloudPushService;
import com.letv.stub.api.ApiServer;
import com.letv.stub.push.CloudPushServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ScheduledExecutorService;

/** A home channel dragged to the top strip starts playing on the paired TV. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class DragToTvTest {
    private ActivityController<LiveActivity> controller;

    @After
    public void clear() throws Exception {
        // Read by reflection; when present, shutdownNow stops its threads, so no connection work
        // outlives the test.
        ScheduledExecutorService connector = ReflectionHelpers.getField(ConnectionManager.getInstance(null), "scheduler");
        if (connector != null) {
            connector.shutdownNow();
        }
        controller.pause().stop().destroy();
        CloudPushServer.stop();
        ApiServer.stop();
        LiveActivityTest.clearStatics();
    }

    @Test
    public void aDroppedChannelReachesThePairedTv() throws Exception {
        LiveActivityTest.clearStatics();
        ApiServer.start();
        CloudPushServer.start();
        Application app = LiveApplication.getInstance();
        String live = "http://127.0.0.1:" + ApiServer.PORT + "/";
        // Points every HTTP endpoint at ApiServer's loopback URL.
        HttpGlobalConfig.init(live, live, live, new String[] {live}, new String[] {live}, false, true, false);

        // the app's push service, bound by the push client, logs in to the push server
        LetvCloudPushService service = Robolectric.buildService(LetvCloudPushService.class).create().get();
        // A bind to LetvCloudPushService now yields this service's binder, so PushClient reaches
        // it in process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LetvCloudPushService.class), service.onBind(null));
        PushClient client = PushClient.getInstance(app);
        service.onStartCommand(null, 0, 1);
        // Polls up to 1500 times 20 ms, about 30 s, until the client holds the service and the
        // server counts the app's session online.
        for (int i = 0; i < 1500 && (client.pushService == null || !CloudPushServer.isOnline(ConnectionManager.sessionId)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        JSONObject tv = CloudPushServer.clientInfo("tv-1");
        try (Socket socket = new Socket("127.0.0.1", CloudPushServer.port())) {
            // With a 30 s read timeout, a packet that never comes makes readPacket fail instead of
            // hanging.
            socket.setSoTimeout(30000);
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] login = LoginRequest.newBuilder().setClientId(tv.getString("clientId"))
                    .setToken(tv.getString("token")).build().toByteArray();
            // Logs in with the TV's client id and token under command 257 and its session id; the
            // reply header must carry command 258.
            out.write(PacketCodec.encodePacket(new PushPacket((short) 257, 0, tv.getIntValue("sessionid"), 0), login));
            assertEquals(258, PacketCodec.parseHeader(CloudPushTest.readPacket(in)).getCmd());

            // the TV's connect request (1025), through the push server to the app's session
            JSONObject request = new JSONObject();
            request.put("serviceName", "com.tv.live");
            request.put("deviceName", "Living room");
            request.put("id", tv.getString("clientId"));
            request.put("sid", tv.getIntValue("sessionid"));
            PushPacket connect = new PushPacket((short) 1025, 0, tv.getIntValue("sessionid"), 0);
            // The extra holds the app's session id, so the server routes the request to the app.
            connect.setExtra(ConnectionManager.sessionId);
            out.write(PacketCodec.encodePacket(connect, PushMessage.newBuilder()
                    .setLocalMsg(new PushMessage.LocalMsg(request.toJSONString())).build().toByteArray()));
            // getNextStartedService removes each intent it returns, so the loop skips other starts
            // until MyLetvPushIntentService's comes.
            Intent started = null;
            for (int i = 0; i < 1500 && (started == null || started.getComponent() == null
                    || !MyLetvPushIntentService.class.getName().equals(started.getComponent().getClassName())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                started = shadowOf(app).getNextStartedService();
            }
            // onHandleIntent is called by reflection and runs synchronously on the test thread.
            ReflectionHelpers.callInstanceMethod(Robolectric.buildService(MyLetvPushIntentService.class, started)
                    .create().get(), "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, started));

            LiveActivityTest.network(app, ConnectivityManager.TYPE_WIFI);
            controller = Robolectric.buildActivity(LiveActivity.class).setup();
            LiveActivity home = controller.get();
            LiveActivityTest.agree();
            LiveActivityTest.awaitHome(home);
            // Long-presses the item at position 1 in the category row at position 2, which must
            // start a drag.
            RecyclerView row = (RecyclerView) home.categoryRecycler.getLayoutManager().findViewByPosition(2);
            row.getLayoutManager().findViewByPosition(1).performLongClick();
            assertTrue(DragFloatController.dragging);
            shadowOf(Looper.getMainLooper()).idle();
            long now = SystemClock.uptimeMillis();
            // Moves, then releases, at (100, 10), near the top of the 1280x720 landscape screen
            // set by @Config.
            home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
            home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10, 0));
            shadowOf(Looper.getMainLooper()).idle();

            // The next packet on the TV socket must be command 771, a message for com.tv.live.
            byte[] packet = CloudPushTest.readPacket(in);
            assertEquals(771, PacketCodec.parseHeader(packet).getCmd());
            PushMessage message = PushMessage.parseFrom(PacketCodec.extractBody(packet));
            assertEquals("com.tv.live", message.getPackageName());
            JSONObject data = JSON.parseObject(message.getBody().getData());
            assertEquals("LAUNCHER_PLAY", data.getString("pushType"));
            // The expected id is the first channel of the category at adapter position 2.
            assertEquals(((CategoryModel) home.categoryAdapter.getData().get(2)).channelList.get(0).channelId,
                    data.getJSONObject("message").getString("channelId"));
        }
    }
}
