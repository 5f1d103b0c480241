/*
 * Runs LiveActivity on a landscape 1280x720dp screen over Wi-Fi against ApiServer, and checks the
 * three preview streams that MultiStreamManager2 plays on the home. playableMedia and
 * awaitAllPlaying are public static so other tests reuse them. The first gives every media source
 * a stream that reports a first frame at once; the second pumps the looper and hands new
 * SurfaceViews their surfaces until all three streams play. Each test starts the home with
 * startHome, then scrolls the live row or sends phone state broadcasts and checks isPlaying,
 * isPaused and isAllPlaying per slot.
 */
package com.letv.android.letvlive.multistream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.util.ClientConstants;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The home's three-stream preview: the "003" category's first three channels play from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MultiStreamTest {
    /**
     * SurfaceViews that have already had surfaceCreated called. The set stops a view getting the
     * callback twice, and its weak keys let views dropped with an activity be collected.
     */
    private static final Set<SurfaceView> SURFACES = Collections.newSetFromMap(new WeakHashMap<SurfaceView, Boolean>());
    /**
     * Set by startHome and used by tearDown, so every test has to call startHome.
     */
    private ActivityController<LiveActivity> controller;

    /** The host's media player gets a stream for every url, whose first frame shows at once. */
    public static void playableMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A duration of 600000 ms, ten minutes, and a preparation delay of 0.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            // At offset 0 it sends info what 3 with extra 0. Since 3 is
            // MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, a first frame is reported at once.
            info.scheduleInfoAtOffset(0, 3, 0);
            return info;
        });
    }

    /** Runs the main looper until the three streams play, giving each new video view its surface. */
    public static boolean awaitAllPlaying(MultiStreamManager2 streams) throws InterruptedException {
        // The manager's private delegate holds the player views of the three slots.
        MultiStreamPanel panel = ReflectionHelpers.getField(streams, "delegate");
        for (int i = 0; i < 300 && !streams.isAllPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // playerViews stays null until the panel has built its views, and views can appear on
            // any pass, so surfaces are created on every pass.
            for (int s = 0; panel.playerViews != null && s < 3; s++) {
                createSurfaces(panel.playerViews[s]);
            }
        }
        return streams.isAllPlaying();
    }

    private static void createSurfaces(View view) {
        // SURFACES.add returns false for a view already handled, so callbacks fire once per view.
        // A SurfaceView's children are not searched.
        if (view instanceof SurfaceView && SURFACES.add((SurfaceView) view)) {
            // Robolectric creates no surfaces itself, so each callback registered on the fake
            // holder is called as a device would call it.
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(((SurfaceView) view).getHolder());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        clearStatics();
        ApiServer.start();
        playableMedia();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        ApiServer.stop();
        clearStatics();
    }

    /** The app's singletons and cached settings from the test before, as LiveActivityTest drops them. */
    private static void clearStatics() throws Exception {
        // ReflectionHelpers reaches the method whatever its access.
        ReflectionHelpers.callStaticMethod(Class.forName("com.letv.android.letvlive.LiveActivityTest"), "clearStatics");
    }

    LiveActivity startHome() {
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        // The first-start agreement is answered every time, because setUp clears the stored
        // settings.
        LiveActivityTest.agree();
        return controller.get();
    }

    @Test
    public void theThreeStreamsOfTheLiveCategoryPlayFromTheStart() throws Exception {
        MultiStreamManager2 streams = MultiStreamManager2.getInstance(startHome());
        assertTrue(awaitAllPlaying(streams));
        MultiStreamPanel panel = ReflectionHelpers.getField(streams, "delegate");
        CategoryModel live = panel.getCategoryModel();
        // The category playing in the panel must have the id equal to
        // ClientConstants.networkErrorCode.
        assertEquals(ClientConstants.networkErrorCode, live.categoryId);
        for (int s = 0; s < 3; s++) {
            // The tag on each player view's parent frame is the channel bound to that slot. Slots
            // 0 to 2 must hold the category's first three channels in order.
            View frame = (View) panel.playerViews[s].getParent();
            assertEquals(live.channelList.get(s), (ChannelInfo) frame.getTag(R.id.tag_channel_info));
            assertEquals(View.VISIBLE, frame.getVisibility());
        }
    }

    @Test
    public void scrollingTheLiveRowAwayPausesStreams1And2AndBackResumesThem() throws Exception {
        LiveActivity activity = startHome();
        MultiStreamManager2 streams = MultiStreamManager2.getInstance(activity);
        assertTrue(awaitAllPlaying(streams));
        // Half the live row's height: after this scroll, slot 0 keeps playing while slots 1 and 2
        // pause.
        int row = activity.findViewById(R.id.live_channels).getHeight() / 2;
        activity.findViewById(R.id.live_channels).scrollBy(0, row);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(streams.isPlaying(0));
        assertTrue(streams.isPaused(1) && streams.isPaused(2) && !streams.isPlaying(1) && !streams.isPlaying(2));
        // Scrolling back by the same amount restores the row, and the paused streams resume.
        activity.findViewById(R.id.live_channels).scrollBy(0, -row);
        assertTrue(awaitAllPlaying(streams));
    }

    @Test
    public void aCallStopsTheStreamsOnceAnsweredAndTheyPlayAgainWhenItEnds() throws Exception {
        MultiStreamManager2 streams = MultiStreamManager2.getInstance(startHome());
        assertTrue(awaitAllPlaying(streams));
        // Ringing alone leaves the streams playing; only an answered call (OFFHOOK) stops them.
        phoneState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(streams.isAllPlaying());
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(streams.isPlaying(0) || streams.isPlaying(1) || streams.isPlaying(2));
        phoneState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(awaitAllPlaying(streams));
    }

    /**
     * Sets the call state on the telephony shadow, broadcasts the phone state change so receivers
     * read the new state, then idles the looper to deliver the broadcast.
     */
    private static void phoneState(int state) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setCallState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
