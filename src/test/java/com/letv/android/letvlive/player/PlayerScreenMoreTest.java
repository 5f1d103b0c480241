/*
 * Robolectric tests that drive PlayerActivity against the local ApiServer and check it through its
 * views, its private fields and the requests it sends. Each test borrows its set-up, tear-down and
 * start helpers from a PlayerActivityTest instance held in a field, so setUp must run before any
 * startPlayer or fromHome call and tearDown after. Player parts are reached by reflection into the
 * controller manager's controllers list. The tests then wait on them with await, awaitUrl or
 * firstFrame, idling the main looper by hand where timing matters. Two static helpers build
 * multi-pointer touches and ask the server directly whether a keyword is followed.
 */
package com.letv.android.letvlive.player;

import static com.letv.android.letvlive.player.PlayerActivityTest.await;
import static com.letv.android.letvlive.player.PlayerActivityTest.awaitUrl;
import static com.letv.android.letvlive.player.PlayerActivityTest.field;
import static com.letv.android.letvlive.player.PlayerActivityTest.findPager;
import static com.letv.android.letvlive.player.PlayerActivityTest.firstFrame;
import static com.letv.android.letvlive.player.PlayerActivityTest.homeChannels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.mobile.login.LoginManager;
import com.letv.stub.api.ApiServer;

import com.letv.android.letvlive.player.controller.CaptureScreenController;
import com.letv.android.letvlive.player.controller.watermark.WatermarkController;
import com.letv.android.letvlive.player.state.PlaybackState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

/**
 * More of the player screen against the API stand-in: the watermark, recommended channels, follows,
 * the cover's live count and a capture where the surface can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenMoreTest {

    /** The player screen's helpers: its set-up, start and tear-down. */
    private final PlayerActivityTest screen = new PlayerActivityTest();

    /**
     * Delegates to the helper instance rather than extending PlayerActivityTest, so each test here
     * gets the player tests' preparation without inheriting and rerunning their test methods.
     */
    @Before
    public void setUp() throws Exception {
        screen.setUp();
    }

    @After
    public void tearDown() throws Exception {
        screen.tearDown();
    }

    @Test
    public void theWatermarkOfTheChannelShows() throws Exception {
        PlayerActivity activity = screen.startPlayer(homeChannels(), 0);
        firstFrame(activity, "1001");
        // The watermark controller is picked by type out of the manager's private list;
        // findFirst().get() throws NoSuchElementException if none is registered, which fails the
        // test.
        ViewGroup marks = (ViewGroup) ((List<?>) field(activity.controllerManager, "controllers")).stream()
                .filter(c -> c instanceof WatermarkController).map(c -> ((WatermarkController) c).getView())
                .findFirst().get();
        // Exactly one mark is expected; its tag is a PlaybackState whose image URL carries the
        // channel id.
        await(() -> marks.getChildCount() == 1);
        ImageView mark = (ImageView) marks.getChildAt(0);
        assertTrue(((PlaybackState) mark.getTag()).getImageUrl().endsWith("/img/watermark.png?channelId=1001"));
        assertTrue(marks.isShown());
        // The drawable arrives after the URL is set, so it is awaited last rather than asserted.
        await(() -> mark.getDrawable() != null);
    }

    @Test
    public void aChannelOpenedByIdSwipesToARecommendedChannel() throws Exception {
        PlayerActivity activity = screen.startPlayer("5001", "3");
        awaitUrl(activity, "/live/stream/5001_");
        // The list holds only the opened channel until recommendations arrive and grow it past one
        // entry.
        await(() -> activity.channelList.size() > 1);
        // the stand-in recommends the channels that follow 5001 in its list
        assertEquals("5002", activity.channelList.get(1).channelId);

        // After the pager moves, the activity's private listener is told the scroll went idle, as
        // the end of a real swipe would report, and the 5002 stream is then expected to be
        // requested.
        findPager(activity.containerLayout).setCurrentItem(1);
        ((ViewPager.OnPageChangeListener) field(activity, "pageChangeListener"))
                .onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        awaitUrl(activity, "/live/stream/5002_");
    }

    @Test
    public void aMatchThatHasNotStartedIsNotPlayed() throws Exception {
        // 4001's programme is still to come (status 1); 1001's is on (status 2) and plays
        PlayerActivity activity = screen.startPlayer("4001", "2");
        // awaitUrl reports a timeout by throwing AssertionError; catching it turns the missing
        // request into played = false, so the test passes only when that wait runs out.
        boolean played = true;
        try {
            awaitUrl(activity, "/live/stream/4001_");
        } catch (AssertionError never) {
            played = false;
        }
        assertFalse(played);
    }

    @Test
    public void aBoughtMatchStillToComeShowsItsOtherAngleInTheSubWindow() throws Exception {
        // the home is loaded first: the player offers its live channels beside the match's angles
        ActivityController<LiveActivity> home = Robolectric.buildActivity(LiveActivity.class).setup();
        // The home is agreed and its category list awaited so the player has live channels to
        // offer beside the angles.
        LiveActivityTest.agree();
        await(() -> HomeManager.getInstance().getHomeData().getCategoryList() != null);
        // Clears dialogs recorded while the home loaded, so later dialog lookups see only the
        // player's.
        ShadowDialog.reset();
        // a test's own call records the paid match bought, so it plays before its start
        PlayerActivityTest.bought("9001");
        // Branch 9001 is the main angle; branch 9001_2 carries its own stream on the ApiServer
        // port, which the sub-window is expected to play.
        ChannelInfo match = JSON.parseObject("{channelId:'9001', channelName:'Paid match', isPay:'1', type:'2',"
                + " streams:[{code:'1300', rateType:'1300', name:'HD'}], cur:{status:'1', title:'Final', screenings:'s9001'},"
                + " multiProgram:{branches:[{channelId:'9001', channelName:'Main', type:'2'}, {channelId:'9001_2',"
                + " channelName:'Stands', type:'2', streams:[{code:'1000', rateType:'1000', name:'SD', order:1,"
                + " streamUrl:'http://127.0.0.1:" + ApiServer.PORT + "/live/stream/9001_2_1000.m3u8'}]}]}}", ChannelInfo.class);
        PlayerActivity activity = screen.startPlayer(Arrays.asList(match), 0);
        firstFrame(activity, "9001");
        SubWindowPlayManager angle = activity.channelListController.getSubWindowManager();
        await(() -> angle.isPlaying());
        assertEquals("9001_2", angle.channel.channelId);
        assertEquals(View.VISIBLE, angle.getRootView().getVisibility());
        assertEquals("Stands", ((TextView) angle.getRootView().findViewById(R.id.multi_view_title)).getText().toString());
        // the tip opens the panel: a card for the live channels, then the two angles
        View tip = activity.channelListController.getSwitchPanel();
        assertTrue(tip.isShown());
        // Only an ACTION_DOWN at (1, 1) is dispatched; the panel is expected to open on it.
        tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        RecyclerView list = (RecyclerView) field(activity.channelListController, "recyclerView");
        // Three children are one live-channels card plus the two angles.
        await(() -> list.isShown() && list.getChildCount() == 3);
        // The home was built here rather than by the helper, so it is torn down here.
        home.pause().stop().destroy();
    }

    /**
     * Runs in a landscape 1280x720 dp configuration.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void aTwoFingerPushUpOpensTheChannelPanelWhoseCardSwitchesTheChannel() throws Exception {
        // from the home's sports row, a match still to come; the player offers today's live channels
        PlayerActivity activity = screen.fromHome("4001");
        assertEquals("4001", activity.getCurrentChannel().channelId);
        // two fingers pushed up the match's cover open the panel, which stays open once they lift
        ViewPager pager = findPager(activity.containerLayout);
        // The pager holds neighbour pages too; the loop keeps the cover tagged with 4001, and if
        // none is found cover stays null and the dispatch below throws.
        View cover = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.cover_gesture);
            cover = page != null && "4001".equals(((ChannelInfo) page.getTag()).channelId) ? page : cover;
        }
        // Pointer index 1 is packed into the action's index bits, so these events concern the
        // second finger: ACTION_POINTER_DOWN is 5 and the shift is 8, giving 5 | 256 = 261, and 6
        // | 256 = 262 for the lift.
        int down = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int up = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger lands at y 1000 and the second joins it there. Both then move to y 0,
        // an upward push of 1000 px, after which the second lifts and then the first.
        for (MotionEvent e : Arrays.asList(touch(MotionEvent.ACTION_DOWN, 1, 1000), touch(down, 2, 1000),
                touch(MotionEvent.ACTION_MOVE, 2, 0), touch(up, 2, 0), touch(MotionEvent.ACTION_UP, 1, 0))) {
            cover.dispatchTouchEvent(e);
        }
        // Runs the main-thread work the gesture posted, so the panel state is settled before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.channelListController.getPanelView().isShown());
        RecyclerView list = (RecyclerView) field(activity.channelListController, "recyclerView");
        await(() -> list.getChildCount() > 1);
        // the first card is badged current; the second, the second live channel, plays once tapped: the controls
        // show with the capture side button, and go 5 s later
        list.getChildAt(1).performClick();
        firstFrame(activity, "2001");
        View capture = ((CaptureScreenController) ((List<?>) field(activity.controllerManager, "controllers")).stream()
                .filter(c -> c instanceof CaptureScreenController).findFirst().get()).getThumbnailView();
        assertTrue(capture.isShown());
        // Advances the main looper's clock by 5 seconds so the delayed hide of the controls runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(capture.isShown());
    }

    /** A touch of the pointers, side by side at the height y. */
    static MotionEvent touch(int action, int pointers, float y) {
        // Pointer ids run from 0 and x steps by 100 from 100; for example, two pointers at y 0 sit
        // at (100, 0) and (200, 0).
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 100 + 100 * i;
            at[i].y = y;
        }
        // Down and event times are 0, precision is 1 on both axes, and meta state, buttons,
        // device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Whether zhangsan follows the keyword, on the stand-in. */
    static boolean follows(String tagId) throws Exception {
        // Queries the server directly rather than through the app, for the fixed uid 10001, so the
        // answer reflects what the server saved; try-with-resources closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:" + ApiServer.PORT + "/live/attention/check.json?uid=10001&tagid="
                + tagId).openStream()) {
            // The \A delimiter makes Scanner return the whole body as one token. The answer is
            // isAttention of the first data element, which fastjson's getBooleanValue reads as
            // false when absent.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data")
                    .getJSONObject(0).getBooleanValue("isAttention");
        }
    }

    @Test
    public void aSubscriberFollowsAndUnfollowsAKeywordOnTheCover() throws Exception {
        // 4001 of the home's sports row: its match is still to come, and it has two keywords to follow
        PlayerActivity activity = screen.fromHome("4001");
        // Signing in is awaited before the subscribe control, which is expected only once a user
        // is logged in.
        AccountApp.signIn(activity, "zhangsan", "tok-zhang");
        await(() -> LoginManager.isLogin());
        await(() -> activity.findViewById(R.id.cover_subscribe_layout2) != null
                && activity.findViewById(R.id.cover_subscribe_layout2).isShown());
        activity.findViewById(R.id.cover_subscribe_layout2).performClick();
        await(() -> activity.findViewById(R.id.player_controller_follow_recycler_view) != null
                && ((ViewGroup) activity.findViewById(R.id.player_controller_follow_recycler_view)).getChildCount() > 0);
        // The match's two keywords give two adapter items even if fewer cards are laid out.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.player_controller_follow_recycler_view))
                .getAdapter().getItemCount());
        String follow = activity.getString(R.string.lemodule_live_follow_button_text);
        assertEquals(follow, button(activity).getText().toString());

        // A first click flips the label and records t1 alone as followed, leaving t2 untouched; a
        // second click restores the label and removes t1.
        button(activity).performClick();
        await(() -> !follow.equals(button(activity).getText().toString()));
        assertTrue(follows("t1"));
        assertFalse(follows("t2"));
        button(activity).performClick();
        await(() -> follow.equals(button(activity).getText().toString()));
        assertFalse(follows("t1"));
    }

    /** The follow button of the cover's first keyword. */
    static TextView button(PlayerActivity activity) {
        // Child 0 is the first laid-out card, which is the first keyword while the list is
        // unscrolled.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.player_controller_follow_recycler_view)).getChildAt(0)
                .findViewById(R.id.player_controller_follow_button);
    }

    @Test
    public void theShareButtonSharesTheChannelsLink() throws Exception {
        PlayerActivity activity = screen.startPlayer(homeChannels(), 0);
        View share = activity.findViewById(R.id.player_share_btn);
        // The share button's parent becomes visible only when the controls show, so the click
        // waits for it.
        await(() -> ((View) share.getParent()).getVisibility() == View.VISIBLE);
        share.performClick();
        // The shadow returns the intent the click started; an absent one would be null and fail on
        // getAction.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra("leshareWebLinkUrl").endsWith("/live/share.html?channelId=1001"));
    }

    @Test
    public void aCoverMadeAfterTodaysLiveCountArrivesShowsTheChannelsPlace() throws Exception {
        PlayerActivity activity = screen.startPlayer(homeChannels(), 0);
        // Today's live count must be stored before the next page is made, since the new cover
        // reads it when created.
        await(() -> HomePrefs.getLiveProgramRequest() != null);
        ViewPager pager = findPager(activity.containerLayout);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the page the pager makes now: the fifth home channel, 1002, second of today's lives
        TextView tip = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.cover_live_tip);
        String count = PlayerActivityTest.data("live/superlive/catetory/livecount.json").getString("liveCount");
        // The count comes from the same JSON path through PlayerActivityTest.data, and "2" is
        // 1002's place among today's lives.
        assertEquals(String.format(activity.getString(R.string.live_tip_text), "2", count), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void aCoverGivesTheDateOfAProgrammeFromAnotherMonth() throws Exception {
        ChannelInfo channel = homeChannels().get(0);
        Calendar start = Calendar.getInstance();
        // A start one month back makes the cover show month and day with the time, not the time
        // alone.
        start.add(Calendar.MONTH, -1);
        // The play time is set before the player starts because the cover takes it when built.
        channel.cur.setPlayTimeinMills(start.getTimeInMillis());
        PlayerActivity activity = screen.startPlayer(Arrays.asList(channel), 0);
        await(() -> findPager(activity.containerLayout).findViewById(R.id.cover_name) != null);
        TextView name = (TextView) findPager(activity.containerLayout).findViewById(R.id.cover_name);
        // Both sides format in the default locale and time zone, giving month-day hour:minute,
        // then a space and the title.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(start.getTime()) + " " + channel.cur.title,
                name.getText().toString());
    }

    @Test
    public void aCaptureWithoutTheHiddenSurfaceMethodShowsTheError() throws Exception {
        PlayerActivity activity = screen.startPlayer(homeChannels(), 0);
        firstFrame(activity, "1001");
        CaptureScreenController capture = (CaptureScreenController) ((List<?>) field(activity.controllerManager,
                "controllers")).stream().filter(c -> c instanceof CaptureScreenController).findFirst().get();
        String error = activity.getString(R.string.capture_screen_error);
        // the toolbar's button shares (capturing first), the side button captures
        for (View button : Arrays.<View>asList(activity.findViewById(R.id.float_capture_screen), capture.getThumbnailView())) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            assertEquals(error, ((TextView) tip.findViewById(R.id.common_confirm_title)).getText().toString());
            // Cancelling it lets the next round's latest dialog be a new one.
            tip.cancel();
        }
        // No share activity is started, since the capture failed before sharing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
