package com.letv.android.letvlive.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.mobile.login.LoginManagerTest;
import com.letv.stub.api.ApiServer;
import com.stv.stvpush.service.StvPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's push: registration with the push app stand-in, the user bound on login changes, and
 * the messages it delivers turned into notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPushTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is read after each push to collect the posted notifications.
     */
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        // each test has a new application: drop the push clients and state kept for an earlier one
        ReflectionHelpers.setStaticField(com.letv.android.lcm.PushManager.class, "instance", null);
        // The cached push client and the two singletons below are cleared so that nothing carries
        // over from another test's application.
        ReflectionHelpers.setStaticField(PushManager.class, "pushClient", null);
        // Cached home preferences and settings state are dropped so that the next reads load from
        // this test's preferences.
        ReflectionHelpers.setStaticField(com.letv.android.letvlive.prefs.HomePrefs.class, "cache", null);
        ReflectionHelpers.setStaticField(SettingsStore.class, "state", null);
        ReflectionHelpers.setStaticField(com.letv.android.letvlive.push.view.LivePushTip.class, "sLivePushTip", null);
        ReflectionHelpers.setStaticField(PushTipManager.class, "instance", null);
        PackageInfo pushApp = new PackageInfo();
        pushApp.packageName = "com.stv.stvpush";
        pushApp.applicationInfo = new ApplicationInfo();
        pushApp.applicationInfo.packageName = "com.stv.stvpush";
        shadowOf(app.getPackageManager()).installPackage(pushApp);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LoginManagerTest.startLogin(app);
        PushManager.getInstance().init();
        // Registration is finished once the app has stored a non-empty registerId preference.
        serve(app, () -> !PreferenceUtils.getString("registerId", "").isEmpty());
    }

    @After
    public void tearDown() {
        // a tip left showing would be shown again by the next test's screens
        com.letv.android.letvlive.push.view.LivePushTip.getInstance().dismiss();
        ReflectionHelpers.setStaticField(com.letv.android.letvlive.push.view.LivePushTip.class, "sLivePushTip", null);
        ReflectionHelpers.setStaticField(PushTipManager.class, "instance", null);
    }

    /**
     * Runs the main looper, the push app stand-in for the commands it is sent and the app's push
     * service for the messages handed to it, until done.
     */
    static void serve(Application app, Callable<Boolean> done) throws Exception {
        // Runs at most 1000 rounds of roughly 10 ms each, and checks done before every round, so a
        // condition that already holds returns at once without running anything.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            // Takes one queued started service per round and removes it from the queue.
            Intent started = shadowOf(app).getNextStartedService();
            // Intents without a component, or aimed at neither service, are consumed and ignored.
            if (started != null && started.getComponent() != null) {
                if ("com.stv.stvpush".equals(started.getComponent().getPackageName())) {
                    Robolectric.buildService(StvPushService.class, started).create().startCommand(0, 1);
                } else if (LetvPushIntentService.class.getName().equals(started.getComponent().getClassName())) {
                    LetvPushIntentService service = Robolectric.buildService(LetvPushIntentService.class, started).create().get();
                    // Invokes onHandleIntent reflectively on the base class that declares it, so
                    // the message is handled on the test thread instead of going through
                    // startCommand.
                    ReflectionHelpers.callInstanceMethod(com.letv.android.lcm.LetvPushBaseIntentService.class, service,
                            "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, started));
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Gives background work a short pause before the next round.
            Thread.sleep(10);
        }
        // Reached after 1000 rounds too; fails with "timed out" if the condition still does not
        // hold.
        assertTrue("timed out", done.call());
    }

    /** Has the push app deliver a message and the app handle it; the notifications then shown. */
    List<Notification> push(String fields) throws Exception {
        assertTrue(StvPushService.deliver(app, app.getPackageName(), 1L, 2, "{" + fields + "}"));
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedService leaves the queue untouched, so this loops until serve has
        // consumed every started service.
        serve(app, () -> shadowOf(app).peekNextStartedService() == null);
        // Returns every notification posted so far in the test, not only the one from this push,
        // so counts add up across pushes.
        return shadowOf(notifications).getAllNotifications();
    }

    /**
     * The title and id are inserted without escaping, and ttl is a bare number; for example
     * channel("1001", "Derby tonight", t, "0") gives
     * "pushType":"2","channelId":"1001",...,"ttl":t.
     */
    static String channel(String channelId, String title, long ttl, String from) {
        return "\"pushType\":\"2\",\"channelId\":\"" + channelId + "\",\"pushTitle\":\"" + title
                + "\",\"messageFrom\":\"" + from + "\",\"ttl\":" + ttl;
    }

    static long inAnHour() {
        // ttl is an absolute time in milliseconds, here one hour (3,600,000 ms) from now;
        // anExpiredPushShowsNothing uses one hour ago instead.
        return System.currentTimeMillis() + 3600000L;
    }

    @Test
    public void registersThenBindsAndUnbindsTheUser() throws Exception {
        AccountApp.signIn(app, "zhangsan", "tok-zhang");
        serve(app, () -> "tok-zhang".equals(StvPushService.users.get(app.getPackageName()))
                && "tok-zhang".equals(PreferenceUtils.getString("bindToken", "")));
        AccountApp.signOut(app, false);
        // With the default "x", an absent bindToken fails the check; only a stored empty string
        // counts as unbound.
        serve(app, () -> !StvPushService.users.containsKey(app.getPackageName())
                && PreferenceUtils.getString("bindToken", "x").isEmpty());
    }

    @Test
    public void aChannelPushShowsANotificationThatOpensThePlayerOnIt() throws Exception {
        List<Notification> shown = push(channel("1001", "Derby tonight", inAnHour(), "0"));
        assertEquals(1, shown.size());
        // The notification's pending intent is unwrapped to the intent it would start.
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PlayerActivity.class.getName(), click.getComponent().getClassName());
        ApiServer.start();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, click).setup();
        PlayerActivity player = controller.get();
        LiveActivityTest.agree();
        // Waits until the player's private channel list has loaded before asking which channel is
        // current.
        serve(app, () -> ReflectionHelpers.getField(player, "channelList") != null);
        ChannelInfo playing = ReflectionHelpers.callInstanceMethod(player, "getCurrentChannel");
        assertEquals("1001", playing.channelId);
        // The player is shut down through its lifecycle so that it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anExpiredPushShowsNothing() throws Exception {
        assertTrue(push(channel("1001", "Yesterday's derby", System.currentTimeMillis() - 3600000L, "0")).isEmpty());
    }

    @Test
    public void withPushSwitchedOffNothingShows() throws Exception {
        SettingsStore.setPushSetting(false);
        // With the switch off, a push whose messageFrom is "0" adds no notification.
        assertTrue(push(channel("1001", "Derby tonight", inAnHour(), "0")).isEmpty());
        // a message the push setting does not hold back
        assertEquals(1, push(channel("1002", "Service notice", inAnHour(), "1")).size());
    }

    @Test
    public void theSamePushTwiceInARowShowsOnce() throws Exception {
        push(channel("1001", "Derby tonight", inAnHour(), "0"));
        // The second, identical push adds nothing, so the total stays at 1.
        assertEquals(1, push(channel("1001", "Derby tonight", inAnHour(), "0")).size());
        // A different list push (type 5) is shown, bringing the total to 2, so only the repeated
        // message is suppressed.
        assertEquals(2, push("\"pushType\":\"5\",\"listInfo\":{\"listId\":\"7001\"},\"pushTitle\":\"Weekend picks\",\"ttl\":" + inAnHour()).size());
    }

    @Test
    public void aListPushWithoutItsListInfoStillShows() throws Exception {
        assertEquals(1, push("\"pushType\":\"5\",\"pushTitle\":\"Weekend picks\",\"ttl\":" + inAnHour()).size());
    }

    @Test
    public void withTheScreenOffPushesGatherOverTheLockScreen() throws Exception {
        // The screen is reported as off, so the push is expected to start the lock screen activity
        // read below.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        push(channel("1001", "Derby tonight", inAnHour(), "0"));
        Intent lock = shadowOf(app).getNextStartedActivity();
        ActivityController<LockScreenNotificationActivity> controller =
                Robolectric.buildActivity(LockScreenNotificationActivity.class, lock).setup();
        assertEquals("Derby tonight", ((TextView) controller.get().findViewById(R.id.live_push_title_tv)).getText().toString());
        push(channel("1002", "Final", inAnHour(), "0"));
        // The second push's intent goes to the same lock screen activity, which then lists both
        // messages.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        ListView list = (ListView) controller.get().findViewById(R.id.live_push_notification_list_lv);
        assertEquals(2, list.getAdapter().getCount());
        controller.pause().stop().destroy();
    }
}
