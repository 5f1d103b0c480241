/*
 * Tests PushManager's registration, user binding and error codes against StvPushService, which
 * runs inside the test. They then pass the push app's message broadcasts to a
 * LetvPushBaseIntentService subclass and check the notifications it posts. Blocking manager calls
 * run on a worker thread through withPushApp. Meanwhile withPushApp runs StvPushService for each
 * service start aimed at the push app and idles the main looper. setUp clears the PushManager
 * singleton, so each test gets a manager bound to its own application.
 */
package com.letv.android.lcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import com.stv.stvpush.service.StvPushService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private Application app;
    private PushManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // each test has a new application: drop the manager made for an earlier one
        ReflectionHelpers.setStaticField(PushManager.class, "instance", null);
        manager = PushManager.getInstance(app);
    }

    /**
     * Registers a package named com.stv.stvpush with the shadow package manager, so the manager
     * finds the push app installed; tests that skip this see the no-push-app error.
     */
    private void installPushApp() {
        PackageInfo pushApp = new PackageInfo();
        pushApp.packageName = "com.stv.stvpush";
        pushApp.applicationInfo = new ApplicationInfo();
        pushApp.applicationInfo.packageName = "com.stv.stvpush";
        shadowOf(app.getPackageManager()).installPackage(pushApp);
    }

    /** Runs call off the main thread while the stand-in push app serves the commands it starts. */
    private <T> T withPushApp(Callable<T> call) throws Exception {
        // Each pass handles at most one started service; the loop gives up polling after 30 s,
        // though task.get still waits for the call to finish.
        FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        long end = System.currentTimeMillis() + 30000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && started.getComponent() != null
                    && "com.stv.stvpush".equals(started.getComponent().getPackageName())) {
                // Builds a fresh StvPushService for each start intent and runs its start command
                // with flags 0 and start id 1.
                Robolectric.buildService(StvPushService.class, started).create().startCommand(0, 1);
            }
            // Idling lets anything posted to the main looper run while the worker thread is still
            // inside the manager call.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void registersAndBindsWithThePushApp() throws Exception {
        installPushApp();
        String regId = withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"));
        assertFalse(regId.isEmpty());
        // A second registration must return the same id as the first.
        assertEquals(regId, withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY")));
        assertTrue(withPushApp(() -> manager.bindUser("user-token")));
        // StvPushService.users maps each bound package to its user token; unbinding must remove
        // the entry.
        assertEquals("user-token", StvPushService.users.get(app.getPackageName()));
        assertTrue(withPushApp(() -> manager.unbindUser()));
        assertFalse(StvPushService.users.containsKey(app.getPackageName()));
    }

    /**
     * Returns the code of the PushException the call throws; a call that returns normally fails
     * the test, and any other exception propagates.
     */
    private static int errorOf(Callable<?> call) throws Exception {
        try {
            call.call();
        } catch (PushException e) {
            return e.getCode();
        }
        fail("no PushException");
        return 0;
    }

    @Test
    public void gatesAndErrorsAreReported() throws Exception {
        // no push app, the main thread, a missing token, and the push app's refusal
        assertEquals(2020, errorOf(() -> withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"))));
        installPushApp();
        // Called straight on the test thread, which is Robolectric's main thread, so the
        // main-thread check refuses it.
        assertEquals(2000, errorOf(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY")));
        assertEquals(2050, errorOf(() -> withPushApp(() -> manager.bindUser(""))));
        assertEquals(2040, errorOf(() -> withPushApp(() -> manager.register("", "YOUR_APP_KEY"))));
    }

    @Test
    public void aResultBeforeTheWaitIsKept() throws Exception {
        // The result is set before anyone waits, so waitForResult must return the stored value
        // instead of blocking.
        IntResultWaiter waiter = new IntResultWaiter();
        waiter.setResult(0, "");
        assertTrue(waiter.waitForResult());
        StringResultWaiter strings = new StringResultWaiter();
        strings.setResult("id", 0, "");
        assertEquals("id", strings.waitForResult());
    }

    /**
     * Exposes onHandleIntent through handle, so a test runs it synchronously on its own thread
     * rather than on the IntentService's worker.
     */
    public static final class TestPushService extends LetvPushBaseIntentService {
        public TestPushService() {
            super("TestPushService");
        }

        void handle(Intent intent) {
            onHandleIntent(intent);
        }
    }

    @Test
    public void aDeliveredMessageBecomesANotification() throws Exception {
        installPushApp();
        withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"));
        // Delivers message id 7 with JSON content to this app's package; the message arrives as
        // the most recent broadcast.
        assertTrue(StvPushService.deliver(app, app.getPackageName(), 7L, 1,
                "{\"title\":\"Match tonight\",\"desc\":\"Starts at 8\"}"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent message = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE", message.getAction());
        TestPushService service = Robolectric.buildService(TestPushService.class).create().get();
        service.handle(message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the message id, 7.
        Notification shown = shadowOf(nm).getNotification(7);
        assertEquals("Match tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts at 8", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aBackgroundOnlyMessageIsShownWhileNoTaskRuns() throws Exception {
        installPushApp();
        withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"));
        // Marked with notify_foreground 0; no activity runs in this test, so a notification is
        // still expected.
        StvPushService.deliver(app, app.getPackageName(), 9L, 1, "{\"title\":\"Kick-off\",\"notify_foreground\":0}");
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Robolectric.buildService(TestPushService.class).create().get().handle(broadcasts.get(broadcasts.size() - 1));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Kick-off", shadowOf(nm).getNotification(9).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void eachNotificationClickReportsItsOwnMessage() throws Exception {
        installPushApp();
        withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"));
        TestPushService service = Robolectric.buildService(TestPushService.class).create().get();
        // Two messages, 11 and 12, are handled in turn; the first notification's saved intent must
        // still carry msg_id 11 after 12 is posted.
        for (long id = 11; id <= 12; id++) {
            StvPushService.deliver(app, app.getPackageName(), id, 1, "{\"title\":\"Match " + id + "\"}");
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            service.handle(broadcasts.get(broadcasts.size() - 1));
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(11L, shadowOf(shadowOf(nm).getNotification(11).contentIntent).getSavedIntent().getLongExtra("msg_id", 0));
    }

    @Test
    public void aMessageIconIsFetchedOverHttp() throws Exception {
        installPushApp();
        withPushApp(() -> manager.register("YOUR_APP_ID", "YOUR_APP_KEY"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 on the loopback address lets the system pick a free port, read back through
        // getAddress for the icon URL.
        HttpServer icons = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger fetched = new AtomicInteger();
        icons.createContext("/icon.png", exchange -> {
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        icons.start();
        try {
            StvPushService.deliver(app, app.getPackageName(), 8L, 1, "{\"title\":\"With icon\",\"icon_uri\":\"http://127.0.0.1:"
                    + icons.getAddress().getPort() + "/icon.png\"}");
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            TestPushService service = Robolectric.buildService(TestPushService.class).create().get();
            service.handle(broadcasts.get(broadcasts.size() - 1));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The icon is fetched asynchronously, so this polls up to 1000 times 20 ms, idling the
            // main looper, until notification 8 appears.
            for (int i = 0; i < 1000 && shadowOf(nm).getNotification(8) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("With icon", shadowOf(nm).getNotification(8).extras.getString(Notification.EXTRA_TITLE));
            // The icon must have been fetched exactly once.
            assertEquals(1, fetched.get());
            // MessageHandler holds the service weakly: keep it alive, as a running service is
            java.lang.ref.Reference.reachabilityFence(service);
        } finally {
            // Stops the server with no delay, even when an assertion failed.
            icons.stop(0);
        }
    }
}
