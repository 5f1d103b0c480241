/*
 * Drives PlayerActivity against ApiServer and ChatServer under Robolectric, and checks what it
 * plays, buys, favourites, votes on and shows as danmaku. The screen is started from the home
 * list, from LivePlayLauncher or from a LivePlayJumpModel. Each start goes through agree, which
 * sets up the screen, stores its controller and answers a licence dialog if one is showing.
 * awaitUrl then creates the video surface and polls the platform MediaPlayer behind PlayerManager
 * until its url contains the expected part. data reads ApiServer's JSON over HTTP, so the checks
 * compare the screen against the server's own record.
 */
package com.letv.android.letvlive.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ChannelStripAdapter;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.payment.activity.PayChannelSelectActivity;
import com.letv.android.letvlive.payment.activity.PayResultActivity;
import com.letv.android.letvlive.player.controller.VoteViewController;
import com.letv.android.letvlive.player.controller.cover.MySuperLivePager;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuStatusUtils;
import com.letv.commonplayer.PlayerManager;
import com.letv.commonplayer.player.control.BasePlayerControl;
import com.letv.mobile.login.LoginManager;
import com.letv.chat.bridge.ChatBridge;
import com.letv.stub.api.ApiServer;
import com.letv.stub.chat.ChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import master.flame.danmaku.ui.widget.DanmakuView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The player screen against the API stand-in: a channel of the home list plays, a swipe plays the
 * next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Set by agree on every start; tearDown pauses, stops and destroys it when set.
     */
    private ActivityController<PlayerActivity> controller;
    /**
     * Set only by fromHome; tearDown destroys it after the player.
     */
    private ActivityController<LiveActivity> home;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Every media source gets a 600 s stream with no first-frame info; firstFrame sends that
        // info by hand.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // a chat connection left by an earlier run is closed first
        ChatBridge.disconnect();
        // Waits until the disconnect has finished, so room member counts in this test start from
        // zero.
        await(() -> !ChatBridge.isConnected());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.destroy();
        }
        ChatBridge.disconnect();
        // Signs out so the next test starts signed out, which the collect test relies on.
        AccountApp.signOut(RuntimeEnvironment.getApplication(), false);
        ApiServer.stop();
        // the app's singletons of this run go with it (the start test's list)
        Method clear = Class.forName("com.letv.android.letvlive.LiveActivityTest").getDeclaredMethod("clearStatics");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /** The data of the stand-in's answer at this path. */
    static JSONObject data(String path) throws Exception {
        // The \A delimiter makes next() return the whole body as one token, and only the reply's
        // data object is returned.
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.PORT + "/" + path).openStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    /** The first category's channels on the stand-in's home page. */
    static List<ChannelInfo> homeChannels() throws Exception {
        return homeChannels(0);
    }

    /** The channels of the stand-in's home category at this index. */
    static List<ChannelInfo> homeChannels(int category) throws Exception {
        // Index 0 is the first category; index 1 is the row that startPaid uses.
        return data("live/superlive/homepage.json").getJSONArray("categoryList").getJSONObject(category)
                .getJSONArray("channelList").toJavaList(ChannelInfo.class);
    }

    /** Starts the app, taps the first home card of the channel as a user does, and agrees to the player's licence. */
    PlayerActivity fromHome(String channelId) throws Exception {
        home = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivityTest.agree();
        LiveActivityTest.awaitHome(home.get());
        // categoryRecycler is private and read by reflection. Each of its items is itself a
        // RecyclerView of cards.
        RecyclerView rows = (RecyclerView) field(home.get(), "categoryRecycler");
        // The loop has no bound and leaves only by returning from inside once the channel is
        // found.
        for (int i = 0; ; i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView row = (RecyclerView) rows.getLayoutManager().findViewByPosition(i);
            // the row's cards: a title card, then its channels
            int card = ((List<ChannelInfo>) ((ChannelStripAdapter) row.getAdapter()).getData()).stream()
                    .map(c -> c.channelId).collect(Collectors.toList()).indexOf(channelId) + 1;
            if (card > 0) {
                row.scrollToPosition(card);
                shadowOf(Looper.getMainLooper()).idle();
                // Clears the recorded dialogs so that getLatestDialog in agree sees only the
                // player's licence dialog.
                ShadowDialog.reset();
                View view = row.getLayoutManager().findViewByPosition(card);
                // The card must be visible on screen before the click, as for a real tap.
                assertTrue(view.isShown());
                view.performClick();
                // the player covers the home, which pauses and stops as on a device
                home.pause();
                // The intent the click started is read off the home and used to build the player.
                PlayerActivity player = agree(Robolectric.buildActivity(PlayerActivity.class,
                        shadowOf(home.get()).getNextStartedActivity()));
                home.stop();
                return player;
            }
        }
    }

    /** Starts the player screen the way a home list click does, and agrees to the licence. */
    PlayerActivity startPlayer(List<ChannelInfo> channels, int position) {
        // A bare Activity is enough as the caller, since only the intent that LivePlayLauncher
        // starts from it is kept.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayLauncher.startLivePlay(home, channels, position, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return agree(Robolectric.buildActivity(PlayerActivity.class, intent));
    }

    /** Creates the screen and agrees to the licence when its dialog asks. */
    PlayerActivity agree(ActivityController<PlayerActivity> built) {
        controller = built.setup();
        // No dialog, or one not showing, means the licence was agreed earlier, and the screen is
        // returned as it is.
        Dialog licence = ShadowDialog.getLatestDialog();
        if (licence != null && licence.isShowing()) {
            licence.findViewById(R.id.licence_dialog_checkbox).performClick();
            licence.findViewById(R.id.licence_dialog_agree).performClick();
        }
        return controller.get();
    }

    /** The platform player once it plays a url containing the part, or a failure. */
    static String awaitUrl(PlayerActivity activity, String part) throws Exception {
        String url = null;
        // player is created after setup, so it is polled for first.
        await(() -> activity.player != null);
        // the window's surface for the video: created as a device creates it
        SurfaceView video = (SurfaceView) activity.player.getPlayerView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // Loops over a copy, so a callback that changes the holder's list during surfaceCreated
        // does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Up to 500 passes of idle plus a 20 ms sleep, about 10 s in all. Each pass reads the
        // current MediaPlayer again, since a channel change can replace it.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MediaPlayer mp = mediaPlayer(activity.player);
            if (mp != null && shadowOf(mp).getDataSource() != null) {
                // DataSource keeps its url in a private field named dataSource, which is read here
                // by reflection.
                Field field = DataSource.class.getDeclaredField("dataSource");
                field.setAccessible(true);
                url = (String) field.get(shadowOf(mp).getDataSource());
                if (url.contains(part)) {
                    return url;
                }
            }
            Thread.sleep(20);
        }
        // The failure message names the last url seen, or null if nothing ever played.
        throw new AssertionError("never played " + part + ", last " + url);
    }

    /**
     * Reads PlayerManager's private playController and returns null while there is no control or
     * no player yet, as on a paid live before purchase.
     */
    static MediaPlayer mediaPlayer(PlayerManager manager) throws Exception {
        Field field = PlayerManager.class.getDeclaredField("playController");
        field.setAccessible(true);
        BasePlayerControl control = (BasePlayerControl) field.get(manager);
        return control == null || control.getPlayer() == null ? null : control.getPlayer().getMediaPlayer();
    }

    @Test
    public void aChannelFromTheHomeListPlays() throws Exception {
        String url = awaitUrl(fromHome("2001"), "/live/stream/2001_");
        // The stream is served by the local server on ApiServer.PORT.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + ApiServer.PORT));
    }

    @Test
    public void aSwipePlaysTheNextChannel() throws Exception {
        List<ChannelInfo> channels = homeChannels();
        PlayerActivity activity = startPlayer(channels, 0);
        awaitUrl(activity, "/live/stream/" + channels.get(0).channelId + "_");

        ViewPager pager = findPager(activity.containerLayout);
        // setCurrentItem alone does not switch playback here. The screen's pageChangeListener is
        // handed SCROLL_STATE_IDLE directly, as at the end of a swipe.
        pager.setCurrentItem(1);
        activity.findViewById(android.R.id.content);
        ((ViewPager.OnPageChangeListener) field(activity, "pageChangeListener")).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        awaitUrl(activity, "/live/stream/" + channels.get(1).channelId + "_");
        assertEquals(channels.get(1).channelId, activity.getCurrentChannel().channelId);
    }

    @Test
    public void aPaidChannelShowsThePayPanelAndAPurchaseEndsUnpaid() throws Exception {
        PlayerActivity activity = startPaid();
        // No media player exists on the paid live before it is bought.
        assertEquals(null, mediaPlayer(activity.player));
        PayResultActivity result = buy(activity);
        // Without bought and the success status, the purchase ends on the failure title.
        assertEquals(result.getString(R.string.pay_result_failure),
                ((TextView) result.findViewById(R.id.result_title)).getText().toString());
    }

    @Test
    public void aPurchaseThatGoesThroughPlaysTheLive() throws Exception {
        PlayerActivity activity = startPaid();
        // this test alone has the billing stand-in answer paid and the server record the purchase
        com.alipay.sdk.app.PayTask.setResultStatus("9000");
        bought("9001");
        try {
            buy(activity);
        } finally {
            // Restored in finally, so later tests get the failure status even if buy throws.
            com.alipay.sdk.app.PayTask.setResultStatus("4000");
        }
        // back from the pay screens, the player asks again and plays
        controller.pause().resume();
        // The stream url carries liveId=9001 once the server answers that the live is paid for.
        awaitUrl(activity, "liveId=9001");
    }

    /** A test's own record on the API stand-in that the live was bought: it then answers it paid for. */
    static void bought(String liveId) {
        // Adds the live id to ApiServer's shared state set named bought, creating a HashSet on
        // first use.
        ApiServer.<java.util.Set<String>>state("bought", java.util.HashSet<String>::new).add(liveId);
    }

    /** A signed-in user on the paid live 9001 of the home's "live now" row, its pay panel shown. */
    PlayerActivity startPaid() throws Exception {
        List<ChannelInfo> live = homeChannels(1);
        // Starts on the position of 9001 in that list.
        PlayerActivity activity = startPlayer(live, live.stream().map(c -> c.channelId).collect(Collectors.toList()).indexOf("9001"));
        AccountApp.signIn(activity, "zhangsan", "tok-zhang");
        await(() -> LoginManager.isLogin());
        View price = activity.findViewById(R.id.price_layout);
        // The pay panel is waited for after sign-in has completed.
        await(() -> price.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Buys the live from its pay panel, as a user does, up to the result screen. */
    static PayResultActivity buy(PlayerActivity activity) throws Exception {
        activity.findViewById(R.id.price_layout).performClick();
        // The price tap starts PayChannelSelectActivity, and its intent is built into a running
        // screen here.
        Intent toPay = shadowOf(activity).getNextStartedActivity();
        PayChannelSelectActivity pay = Robolectric.buildActivity(PayChannelSelectActivity.class, toPay).setup().get();
        TextView product = (TextView) pay.findViewById(R.id.product_name_text);
        // Waits for the product name to load before tapping pay.
        await(() -> product.getText().length() > 0);
        pay.findViewById(R.id.pay).performClick();
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PayResultActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNetworkTurningMobileBeforeTheDelayedStartLeavesTheScreenToStart() throws Exception {
        // an outside link opens the player, whose set-up waits a moment
        LivePlayJumpModel model = new LivePlayJumpModel();
        // LAUNCH_MODE_FROMOTHER is the outside-link mode whose set-up is delayed.
        model.setLaunchMode(LivePlayJumpModel.LAUNCH_MODE_FROMOTHER);
        model.setChannelInfoList(homeChannels().toArray(new ChannelInfo[0]));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("jump_model_key", model);
        PlayerActivity activity = agree(Robolectric.buildActivity(PlayerActivity.class, intent));
        controller.pause().resume();
        // After pause and resume the player is still null, because the delayed set-up has not run
        // yet.
        assertEquals(null, activity.player);

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0,
                        true, NetworkInfo.State.CONNECTED));
        // Announces the switch to mobile data while the delayed start is still pending.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the looper clock on a second so the delayed set-up runs. The test passes only if
        // the player is still created on mobile data.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        await(() -> activity.player != null);
    }

    /** Starts the player screen for a channel id alone, as a push or an outside link does. */
    PlayerActivity startPlayer(String liveId, String liveType) {
        LivePlayJumpModel model = new LivePlayJumpModel();
        // LAUNCH_MODE_LIVE, with only an id and a type and no channel list.
        model.setLaunchMode(LivePlayJumpModel.LAUNCH_MODE_LIVE);
        model.setLiveId(liveId);
        model.setLiveType(liveType);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("jump_model_key", model);
        return agree(Robolectric.buildActivity(PlayerActivity.class, intent));
    }

    /** Plays until the video's first frame is drawn, which starts the controllers' work. */
    static void firstFrame(PlayerActivity activity, String channelId) throws Exception {
        awaitUrl(activity, "/live/stream/" + channelId + "_");
        // Sends MEDIA_INFO_VIDEO_RENDERING_START by hand, because setUp's media info schedules
        // none.
        shadowOf(mediaPlayer(activity.player)).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's favourite flag of the channel for zhangsan. */
    static String favorite(String channelId) throws Exception {
        // The reply's favorite value is the string "0" or "1" for the test user's token.
        return data("live/user/fav/check.json?token=tok-zhang&channelid=" + channelId).getString("favorite");
    }

    @Test
    public void theCollectButtonSignsInThenAddsAndRemovesAFavourite() throws Exception {
        PlayerActivity activity = fromHome("5001");
        firstFrame(activity, "5001");
        TextView collect = (TextView) activity.findViewById(R.id.letv_live_collection_view_button);
        // The button's parent must be clickable as well before the first tap.
        await(() -> collect.getVisibility() == View.VISIBLE && ((View) collect.getParent()).isClickable());
        assertEquals("0", favorite("5001"));

        // signed out, the tap asks the account app to sign in; once the user has, it adds the favourite
        collect.performClick();
        AccountApp.signIn(activity, "zhangsan", "tok-zhang");
        await(() -> collect.isSelected());
        assertEquals("1", favorite("5001"));
        collect.performClick();
        await(() -> !collect.isSelected());
        assertEquals("0", favorite("5001"));
    }

    @Test
    public void aVoteIsCommittedAndTheResultShows() throws Exception {
        PlayerActivity activity = fromHome("1001");
        firstFrame(activity, "1001");
        View vote = activity.findViewById(R.id.guide_view);
        await(() -> vote.getVisibility() == View.VISIBLE);
        vote.performClick();
        ListView options = (ListView) activity.findViewById(R.id.vote_option_view);
        // Waits until both options are listed.
        await(() -> options.getChildCount() == 2);
        // the counts the screen asked for on opening have arrived
        Object votes = ((List<?>) field(activity.controllerManager, "controllers")).stream()
                .filter(c -> c instanceof VoteViewController).findFirst().get();
        await(() -> field(votes, "voteParams") != null);
        View home = options.getChildAt(0);
        // Votes for the first option, whose count on screen then goes to 1.
        home.findViewById(R.id.vote_button).performClick();
        await(() -> "1".equals(((TextView) options.getChildAt(0).findViewById(R.id.opt_number)).getText().toString()));

        // leaving the screen sends the vote
        activity.onBackPressed();
        String results = "live/vote/result.json?ids=v1001a,v1001b";
        // The server's count for the first option reaches 1 only after the screen is left, while
        // the second option stays at 0.
        await(() -> "1".equals(data(results).getJSONObject("vresult").getString("v1001a")));
        assertEquals("0", data(results).getJSONObject("vresult").getString("v1001b"));
    }

    @Test
    public void theDanmakuToggleJoinsTheChatRoomAndASentMessageShows() throws Exception {
        // The first channel of the first category whose current programme has chat on.
        ChannelInfo chat = homeChannels().stream().filter(c -> c.cur.isChat).findFirst().get();
        // the user turned the danmaku off last time
        DanmakuStatusUtils.setDanmakuOpen(false);
        PlayerActivity activity = fromHome(chat.channelId);
        AccountApp.signIn(activity, "zhangsan", "tok-zhang");
        await(() -> LoginManager.isLogin());
        firstFrame(activity, chat.channelId);

        int room = Integer.parseInt(chat.channelId);
        // The chat room id is the channel id parsed as an int, and the room has no members before
        // the toggle.
        assertEquals(0, ChatServer.members(room));
        activity.findViewById(R.id.btn_danmaku_toggle).performClick();
        // Turning the danmaku on joins the room as its only member.
        await(() -> ChatServer.members(room) == 1);
        ((EditText) activity.findViewById(R.id.danmaku_edit_input_edit)).setText("Hello room");
        activity.findViewById(R.id.danmaku_edit_send_button).performClick();
        DanmakuView view = (DanmakuView) activity.findViewById(R.id.danmaku_view);
        await(() -> !view.shown.isEmpty());
        // shown lists each message the DanmakuView has displayed, in order, and b is its text.
        assertEquals("Hello room", view.shown.get(0).b.toString());

        // another viewer's message reaches the room and shows too
        ChatServer.commit(room, JSON.parseObject("{message:'Hi all', color:'ffffff', position:'2', font:'',"
                + " user:{uid:'10002', nickname:'Li Si', icon:'', vip:1, role:0}}"));
        await(() -> view.shown.size() == 2);
        // The other viewer's message is shown with a trailing space in its text.
        assertEquals("Hi all ", view.shown.get(1).b.toString());
    }

    /** Runs the main looper until done holds, or fails after about 40 s. */
    static void await(Callable<Boolean> done) throws Exception {
        // 2000 passes of idle plus a 20 ms sleep, about 40 s, then done is checked once more.
        for (int i = 0; i < 2000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Looks only at fields declared on the object's own class; a field of a superclass throws
     * NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first search for the first MySuperLivePager in the view tree, returning null if there
     * is none.
     */
    static MySuperLivePager findPager(View view) {
        if (view instanceof MySuperLivePager) {
            return (MySuperLivePager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MySuperLivePager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
