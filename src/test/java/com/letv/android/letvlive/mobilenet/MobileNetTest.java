/*
 * Runs LiveActivity on a landscape 1280x720dp screen with an active mobile data connection and a
 * SIM operator set, and checks the mobile data prompts the home shows. setUp nulls five static
 * caches and singletons by reflection, resets FreeFlowService, starts ApiServer and makes every
 * media url playable. It also routes binds for the free-flow service component to a locally set-up
 * FreeFlowService. start builds a home and answers the first-start agreement only when no licence
 * is stored yet. await, prompts and shows poll and inspect the dialogs, and tearDown winds down
 * every home that start created.
 */
package com.letv.android.letvlive.mobilenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.letv.android.freeflow.aidl.FreeFlowService;
import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.multistream.MultiStreamManager2;
import com.letv.android.letvlive.multistream.MultiStreamTest;
import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.mobile.core.widget.LeLicenceDialog;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home screen on China Unicom mobile data, with the free-flow app's stand-in: its offer of
 * free data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MobileNetTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that start builds, kept so that tearDown can pause, stop and destroy each
     * one.
     */
    final List<ActivityController<LiveActivity>> started = new ArrayList<ActivityController<LiveActivity>>();

    @Before
    public void setUp() throws Exception {
        // Each pair names a class under com.letv.android.letvlive and a static field in it.
        // Nulling these drops state left by an earlier test, so each test builds fresh singletons
        // and reloads its settings.
        for (String[] field : new String[][] {{"setting.SettingsStore", "state"}, {"netcache.MobileNetCache", "cacheModel"},
                {"multistream.MultiStreamManager2", "instance"}, {"mobilenet.MobileNetDialogController", "instance"},
                {"mobilenet.MobileNetServiceManager", "instance"}}) {
            ReflectionHelpers.setStaticField(Class.forName("com.letv.android.letvlive." + field[0]), field[1], null);
        }
        // Cleared before each test; only the first test gives it a value.
        FreeFlowService.setPackage(null);
        ApiServer.start();
        MultiStreamTest.playableMedia();
        // A connected TYPE_MOBILE network is what puts the home on mobile data.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        Intent intent = new Intent().setComponent(new ComponentName("com.letv.android.freeflow",
                "com.letv.android.freeflow.aidl.FreeFlowService"));
        // A bindService call with this intent then connects to the binder of the FreeFlowService
        // set up here, so the app reaches it as it would an installed service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(FreeFlowService.class).onBind(intent));
    }

    @After
    public void tearDown() {
        FreeFlowService.setPackage(null);
        for (ActivityController<LiveActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the home screen, answering the agreement as a user does at the first start. */
    LiveActivity start() {
        // Read before setup, because answering the agreement stores the licence; a second start in
        // the same test then skips agree.
        boolean first = !SettingsStore.getLicenceState();
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
        started.add(controller);
        LiveActivity activity = controller.get();
        if (first) {
            LiveActivityTest.agree();
        }
        return activity;
    }

    /**
     * Polls up to 300 times. Each pass moves the main looper clock on by 100 ms and sleeps 10 ms
     * for background threads, giving up to 30 s of looper time. done is then asserted one last
     * time.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Counts every LeLicenceDialog shown so far in the test, whether still open or dismissed, so a
     * rise means a new prompt.
     */
    static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof LeLicenceDialog).count();
    }

    /**
     * True only when the latest dialog is showing and its content text equals the string resource.
     * A null dialog, or one without that content view, gives false.
     */
    static boolean shows(int stringId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : (TextView) dialog.findViewById(com.letv.R.id.licence_dialog_content);
        return content != null && dialog.isShowing()
                && content.getText().toString().equals(RuntimeEnvironment.getApplication().getString(stringId));
    }

    @Test
    public void onMobileDataTheWarningStopsTheStreamsAndContinuePlays() throws Exception {
        // The have-flow warning awaited below is expected with this package of 50 MiB (52428800
        // bytes) set.
        FreeFlowService.setPackage(50L * 1024 * 1024);
        // Play on this network is allowed, so the streams start before the warning stops them.
        SettingsStore.setNetworkAllowPlay(true);
        MultiStreamManager2 streams = MultiStreamManager2.getInstance(start());
        assertTrue(MultiStreamTest.awaitAllPlaying(streams));
        await(() -> shows(R.string.alert_dialog_content_have_flow));
        // The warning stops the stream in slot 0; agreeing on the dialog brings all three back.
        assertFalse(streams.isPlaying(0));
        ShadowDialog.getLatestDialog().findViewById(com.letv.R.id.licence_dialog_agree).performClick();
        assertTrue(MultiStreamTest.awaitAllPlaying(streams));
    }

    @Test
    public void withoutFreeDataItIsOfferedAndACancelWaitsADay() throws Exception {
        start();
        // Waits for the offer dialog: it is showing, has a checkbox, and its agree button is
        // labelled with alert_dialog_get_set.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.letv.R.id.licence_dialog_checkbox) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.letv.R.id.licence_dialog_agree)).getText()
                        .toString().equals(app.getString(R.string.alert_dialog_get_set)));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(com.letv.R.id.licence_dialog_cancel).performClick();
        // The cancel leaves free data untaken and records a cancel time within the last minute.
        assertFalse(MobileNetCache.isAlreadyGetNet());
        assertTrue(System.currentTimeMillis() - MobileNetCache.getUnGetTime() < 60000L);
        // The dialog count before the second start. After two seconds of looper time it must not
        // grow, because the cancel just recorded holds the offer back.
        long prompts = prompts();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(prompts, prompts());
    }
}
