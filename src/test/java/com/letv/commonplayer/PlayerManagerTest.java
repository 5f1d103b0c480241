/*
 * Runs play sessions through PlayerManager against the local API server, with Robolectric's shadow
 * MediaPlayer playing the resolved url. setUp points every HTTP host at that server, sets a Wi-Fi
 * network, attaches the control layer to a host activity and fires the surface callbacks so a
 * player can be created. The Host records the callbacks and definition switches that the manager
 * passes up to it, and await polls while the main looper runs API replies. The tests cover
 * playback control, stream switching, the paid and trial gates, network tips, a remote device
 * picked from the panel, and touch gestures.
 */
package com.letv.commonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.R;
import com.letv.android.remotecontrol.DeviceService;
import com.letv.android.remotedevice.DeviceInfo;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.commonplayer.player.model.PlayModel;
import com.letv.commonplayer.player.model.VideoPlayModel;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.stub.api.ApiServer;
import com.letv.tracker.agnes.Agnes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A play session through PlayerManager against the API stand-in: the play url reaches the platform
 * player (Robolectric's), the panel switches streams, and the paid and trial gates hold.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    /**
     * ApiServer.PORT is read in a static initializer, so the base url is fixed when the class
     * loads.
     */
    private static final String API = "http://127.0.0.1:" + ApiServer.PORT + "/";

    /** The host's answers: it records what the player hands it and handles nothing itself. */
    static final class Host extends AppInterface {
        final List<BaseCallBackModel> callBacks = new ArrayList<BaseCallBackModel>();
        final List<String> definitions = new ArrayList<String>();

        @Override
        public boolean onCallBack(BaseCallBackModel model) {
            // Returning true tells the player that the host handled the callback, while the test
            // only keeps the models in order for later checks.
            callBacks.add(model);
            return true;
        }

        @Override
        public boolean switchDefinition(PlayItem.StreamCodeInfo info) {
            definitions.add(info.getCode());
            // Returning false leaves the switch to the player, and the tests then expect a new
            // MediaPlayer on the chosen stream.
            return false;
        }
    }

    private Activity activity;
    private PlayerManager manager;
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        // Every base url, including both host arrays, points at the one local server, so no
        // request leaves the process.
        HttpGlobalConfig.init(API, API, API, new String[] {API}, new String[] {API}, false, true, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Agnes.getInstance().setContext(activity);
        network(ConnectivityManager.TYPE_WIFI);
        // Every data source reports a 600000 ms (10 minute) duration with no preparation delay,
        // which gives the trial and resume tests a timeline to seek in.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        manager = new PlayerManager(activity, new PlayerOptions(), "test");
        manager.setAppInterface(host);
        activity.setContentView(manager.getController().getControlLayer());
        manager.getController().show();
        SurfaceView video = (SurfaceView) manager.getPlayerView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // Iterating over a copy lets a callback change the holder's list without breaking the
        // loop; the surface must exist before the player can attach to it.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** The active network: a connected one of this type, or none for -1. */
    private void network(int type) {
        // A negative type sets no active network, and any other type sets a connected network of
        // that type.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    private String tipTitle() {
        return ((TextView) activity.findViewById(R.id.warning_tip_title)).getText().toString();
    }

    @After
    public void tearDown() {
        manager.release();
    }

    /** Runs the main looper until done holds (the API answers on its own threads), or fails. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop makes up to 500 rounds 20 ms apart, about ten seconds, and checks the condition
        // once more afterwards so that a timeout fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The player, once it exists and has reached state. */
    private MediaPlayer awaitPlayer(ShadowMediaPlayer.State state) throws InterruptedException {
        // The player is null until the manager creates it, so the null check comes before reading
        // its state.
        await(() -> player() != null && shadowOf(player()).getState() == state);
        return player();
    }

    private MediaPlayer player() {
        return manager.playController.getPlayer().getMediaPlayer();
    }

    private static String url(MediaPlayer mp) throws ReflectiveOperationException {
        // The shadow's DataSource keeps the setDataSource string in a private field, and
        // reflection reads it back as the url that was played.
        Field field = DataSource.class.getDeclaredField("dataSource");
        field.setAccessible(true);
        return (String) field.get(shadowOf(mp).getDataSource());
    }

    @Test
    public void aLiveChannelPlaysAndTheHostControlsIt() throws Exception {
        manager.startLiveById("10001", "tok-zhang", "1001_1300", "1001", "1300", "", 1, "");
        MediaPlayer mp = awaitPlayer(ShadowMediaPlayer.State.STARTED);
        // The played url is built from the stream id 1001_1300 and the live id 1001, and the whole
        // url is used as the failure message.
        assertTrue(url(mp), url(mp).contains("/live/stream/1001_1300.m3u8?liveId=1001&uuid="));

        activity.findViewById(R.id.play_pause_button).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
        activity.findViewById(R.id.play_pause_button).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        manager.pausePlayback();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
        manager.resumePlayback();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        manager.getStateTracker().pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
        manager.getStateTracker().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        // A stop releases the MediaPlayer (state END) and clears the manager's reference, which
        // the null check that follows confirms.
        manager.getStateTracker().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertNull(player());

        // a channel played by its url, without the CDE, plays that url as given
        String stream = API + "live/stream/1002_1300.m3u8";
        // The final false argument plays the given url directly, so the data source equals the
        // stream string exactly.
        manager.startLiveByUrl("10001", "tok-zhang", "1002", stream, "1002_1300", "1300", 1, "", false);
        assertEquals(stream, url(awaitPlayer(ShadowMediaPlayer.State.STARTED)));
    }

    @Test
    public void thePanelsStreamListSwitchesTheStream() throws Exception {
        manager.startLiveById("10001", "tok-zhang", "1001_1300", "1001", "1300", "", 1, "");
        MediaPlayer first = awaitPlayer(ShadowMediaPlayer.State.STARTED);
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.stream_list);
        // The list has two entries, and the second (index 1) carries the "1000" stream code in its
        // tag.
        assertEquals(2, list.getChildCount());
        View sd = list.getChildAt(1);
        assertEquals("1000", ((PlayItem.StreamCodeInfo) sd.getTag(R.id.stream_info_tag)).getCode());

        // Clicking the label opens the stream list before an entry is chosen.
        activity.findViewById(R.id.stream_label).performClick();
        sd.performClick();
        assertEquals("1000", host.definitions.get(0));
        assertEquals(activity.getString(R.string.player_tip_stream_changed),
                ((TextView) activity.findViewById(R.id.error_tip_message)).getText().toString());
        MediaPlayer second = awaitPlayer(ShadowMediaPlayer.State.STARTED);
        // A switch replaces the MediaPlayer with a new one instead of retargeting the old one.
        assertTrue(second != first);
        assertTrue(url(second), url(second).contains("/live/stream/1001_1000.m3u8"));
    }

    @Test
    public void aStreamSwitchGoesOnFromWhereThePlayWas() throws Exception {
        manager.startLiveById("10001", "tok-zhang", "1001_1300", "1001", "1300", "", 1, "");
        MediaPlayer first = awaitPlayer(ShadowMediaPlayer.State.STARTED);
        // Idling the looper for 30 s moves the shadow player's position forward by 30 s, so the
        // new stream should start at 30000 ms or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        activity.findViewById(R.id.stream_label).performClick();
        ((ViewGroup) activity.findViewById(R.id.stream_list)).getChildAt(1).performClick();
        await(() -> player() != null && player() != first && shadowOf(player()).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(String.valueOf(player().getCurrentPosition()), player().getCurrentPosition() >= 30000);
    }

    @Test
    public void aPaidLiveGoesToTheHostAndDoesNotPlay() throws Exception {
        // Live id 9001 is paid: the manager hands the charge and play details to the host and
        // never creates a player.
        manager.startLiveById("10001", "tok-zhang", "9001", "9001", "1300", "", 1, "");
        await(() -> !host.callBacks.isEmpty());
        assertEquals("9001", host.callBacks.get(0).getChargeObj().get("liveId"));
        assertEquals("9001", host.callBacks.get(0).getPlayObj().get("liveId"));
        assertNull(player());
    }

    @Test
    public void aTrialSeekIsCappedAndTheTrialEndStopsPlayback() throws Exception {
        PlayModel vod = new PlayModel();
        vod.setVideoId("v5001");
        VideoPlayModel<PlayModel> item = new VideoPlayModel<PlayModel>(vod);
        item.setVideoType(VideoType.VIDEO);
        manager.playController.playLive(item);
        MediaPlayer mp = awaitPlayer(ShadowMediaPlayer.State.STARTED);
        assertEquals("Preview: the first minute is free", item.getPlayReponseModel().getTryPlayTipMsg());

        // drag the seek bar to 5 minutes: the trial allows 60 s, so the seek lands 5 s before it
        SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(R.id.seek_bar));
        // Progress counts seconds, so 300 means five minutes; with a 60 s trial, the seek is
        // capped at 55 s, 5 s before the end of the trial.
        bar.setProgress(300);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55000, mp.getCurrentPosition());

        // playing on past the trial time stops the player and hands the charge to the host
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        BaseCallBackModel last = host.callBacks.get(host.callBacks.size() - 1);
        assertEquals("v5001", last.getChargeObj().get("videoId"));
    }

    @Test
    public void withoutWifiTheTipsGateThePlay() throws Exception {
        network(-1);
        manager.startLiveById("10001", "tok-zhang", "1001_1300", "1001", "1300", "", 1, "");
        // With no network, the tip appears synchronously, before any request is sent.
        assertEquals(activity.getString(R.string.player_warning_no_network_title), tipTitle());

        // a mobile network waits for the user's consent, then plays
        network(ConnectivityManager.TYPE_MOBILE);
        manager.startLiveById("10001", "tok-zhang", "1001_1300", "1001", "1300", "", 1, "");
        assertEquals(activity.getString(R.string.player_warning_mobile_title), tipTitle());
        // On a mobile network, no player exists until the tip's action button gives consent.
        assertNull(player());
        activity.findViewById(R.id.warning_tip_action).performClick();
        awaitPlayer(ShadowMediaPlayer.State.STARTED);

        // a live id the server does not know ends in the fault tip
        manager.startLiveById("10001", "tok-zhang", "0000", "0000", "1300", "", 1, "");
        // Live id 0000 is unknown to the server, so the fault tip appears only after the reply and
        // is awaited.
        await(() -> tipTitle().equals(activity.getString(R.string.player_warning_fault_title)));
    }

    @Test
    public void theRemoteDeviceGetsThePanelsCommands() throws Exception {
        DeviceService.Device device = pickTheRemoteDevice();

        // the panel's seek bar now drives the device: 95 s is sent as 00:01:35
        SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(R.id.seek_bar));
        bar.setMax(600);
        // Progress is in seconds, so 95 s is sent as 00:01:35 (1 minute 35 seconds).
        bar.setProgress(95);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await(() -> "00:01:35".equals(device.getDeviceState().getString("position")));
    }

    @Test
    public void theRemoteDevicesPositionShowsOnTheSeekBar() throws Exception {
        DeviceService.Device device = pickTheRemoteDevice();
        SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(R.id.seek_bar));
        bar.setMax(600);

        // the device plays at 00:03:20: the bar, counting seconds, shows 200
        Bundle seek = new Bundle();
        seek.putString("seek", "00:03:20");
        device.connect();
        device.sendCommand("tv-1", "play_seek", seek);
        // The device's 00:03:20 is 3 × 60 + 20 = 200 seconds, which the seek bar shows as progress
        // 200.
        await(() -> bar.getProgress() == 200);
    }

    @Test
    public void aDeviceInTheRemoteAppsProcessIsReachedThroughItsBinder() throws Exception {
        DeviceService.Device device = new DeviceService.Device();
        // another process's binder has no local interface: each call arrives as a transaction
        pickTheRemoteDevice(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every call is unmarshalled on the device itself, so its state reflects only what
                // passed through the binder.
                return device.transact(code, data, reply, flags);
            }
        });
        SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(R.id.seek_bar));
        bar.setMax(600);
        bar.setProgress(95);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await(() -> "00:01:35".equals(device.getDeviceState().getString("position")));

        // the device's own position comes back by the poll
        Bundle seek = new Bundle();
        seek.putString("seek", "00:03:20");
        device.sendCommand("tv-1", "play_seek", seek);
        await(() -> bar.getProgress() == 200);
    }

    @Test
    public void dragsOnTheLeftSetBrightnessAndOnTheRightVolume() {
        View overlay = manager.getController().getContainer();
        // The overlay is 1000 wide and 500 high, so x 100 falls in the left half and x 900 in the
        // right half, and each drag rises 250 pixels, half the height.
        overlay.layout(0, 0, 1000, 500);
        drag(overlay, 100);
        assertEquals(254 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        AudioManager audio = activity.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        drag(overlay, 900);
        // Rising half the height on the right sets the music volume to half its maximum (integer
        // division).
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** A finger put down at x, moved up by half the view's height and lifted. */
    /** The remote-control app is installed and its device "tv-1" is picked from the panel. */
    private DeviceService.Device pickTheRemoteDevice() {
        // A local Device serves as its own binder, so calls reach it directly.
        DeviceService.Device device = new DeviceService.Device();
        pickTheRemoteDevice(device);
        return device;
    }

    /** The same, with the remote-control app's service answering through the given binder. */
    private void pickTheRemoteDevice(IBinder service) {
        PackageInfo remoteApp = new PackageInfo();
        remoteApp.packageName = "com.letv.android.remotecontrol";
        // Installing the package and mapping the component to the binder makes bindService to the
        // remote-control app answer with this service.
        shadowOf(activity.getPackageManager()).installPackage(remoteApp);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(remoteApp.packageName, DeviceService.class.getName()), service);
        activity.findViewById(R.id.next_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.letv.leui.intent.action.PICK_REMOTE_DEVICE", pick.getAction());
        // The result carries the picked DeviceInfo "tv-1" and the request code the manager
        // handles, and idling then lets the binding connect.
        manager.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("com.letv.leui.intent.extra.DEVICE", new DeviceInfo("tv-1", "Living room")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float x) {
        // The drag goes down at y 400, moves to 150 at 10 ms and lifts at 20 ms, which is a
        // 250-pixel rise at a fixed x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, 150, 0));
    }

    private static SeekBar findSeekBar(ViewGroup group) {
        // The search is depth first and returns the first SeekBar it finds in child order, or null
        // when the tree has none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SeekBar) {
                return (SeekBar) child;
            }
            if (child instanceof ViewGroup && findSeekBar((ViewGroup) child) != null) {
                return findSeekBar((ViewGroup) child);
            }
        }
        return null;
    }
}
