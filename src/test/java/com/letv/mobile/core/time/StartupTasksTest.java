package com.letv.mobile.core.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.stub.api.ApiServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
    /** Sun, 06 Nov 1994 08:49:37 GMT. */
    private static final long SERVER_TIME = 784111777000L;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        StartupTasks.syncState = null;
        // The setting time_sync_url names a path of the API stand-in; these tests start it, answer
        // there themselves, or leave it unanswered.
        ApiServer.stop();
    }

    private static void waitForSync(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && (StartupTasks.syncState == null || !StartupTasks.syncState.isSynced()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers one request at the set address with a fixed Date header, while sync runs. */
    private static void syncAgainstDateHeader(Runnable sync) throws Exception {
        try (ServerSocket server = new ServerSocket(ApiServer.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nDate: Sun, 06 Nov 1994 08:49:37 GMT\r\n"
                            + "Content-Length: 2\r\nConnection: close\r\n\r\nok").getBytes("US-ASCII"));
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
            sync.run();
            waitForSync(250);
            thread.join(5000);
        }
    }

    @Test
    public void syncsFromTheDateHeaderOfTheSetAddress() throws Exception {
        syncAgainstDateHeader(StartupTasks::execute);
        assertTrue(StartupTasks.syncState.isSynced());
        assertEquals(SERVER_TIME, StartupTasks.getCurrentTime(), 60000L);
        assertEquals(StartupTasks.now(), StartupTasks.getCurrentDate().getTime(), 60000L);

        // a later sync that finds no server keeps the server's time
        StartupTasks.execute();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(SERVER_TIME, StartupTasks.getCurrentTime(), 60000L);
    }

    @Test
    public void fallsBackToTheDeviceClockAndResyncsWhenTheNetworkChanges() throws Exception {
        NetworkUtils.init();
        StartupTasks.execute();
        waitForSync(50);
        // Both providers have failed by now: the state stays unsynced and the device clock counts.
        assertFalse(StartupTasks.syncState.isSynced());
        assertEquals(System.currentTimeMillis(), StartupTasks.currentTimeMillis(), 5000L);

        // the network comes back with the API stand-in, which answers the setting's address
        ApiServer.start();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForSync(250);
        ApiServer.stop();
        assertTrue(StartupTasks.syncState.isSynced());
    }
}
