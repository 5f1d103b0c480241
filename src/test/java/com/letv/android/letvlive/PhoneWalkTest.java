package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.collection.activity.CollectionActivity;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.playrecord.PlayRecordActivity;
import com.letv.android.letvlive.secondcategory.SecondCategoryActivity;
import com.letv.android.letvlive.setting.SettingActivity;
import com.letv.android.letvlive.subscribe.activity.SubscribeActivity;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.android.letvlive.view.SearchActivityTest;
import com.letv.android.letvlive.view.TVActivity;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ways in from the start on a phone of 360 by 740 dp, each taken by touches at the places a
 * finger meets: every shown control and text of a screen reached has a size and lies on the
 * screen, and each touch lands on the view it is meant for.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Before
    public void startServer() throws Exception {
        LiveActivityTest.clearStatics();
        ApiServer.start();
    }

    @After
    public void stopServer() throws Exception {
        ApiServer.stop();
    }

    /** Fails on a shown control or text under root that has no size or lies off the screen. */
    static void checkScreen(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, screen, false);
    }

    private static void check(View view, Rect screen, boolean scrolled) {
        if (!view.isShown()) {
            return;
        }
        // A view that code moves (setX, an animation) is placed by the code, not by its layout.
        scrolled |= view.getTranslationX() != 0 || view.getTranslationY() != 0;
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            String name = name(view);
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // Inside a list or pager a view may lie past the edge until it is scrolled in.
            assertTrue(name + " at " + place + " is off the screen", scrolled || screen.contains(place));
        }
        if (view instanceof ViewGroup) {
            boolean scroller = scrolled || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView
                    || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), screen, scroller);
            }
        }
    }

    /**
     * Touches view at its centre as a finger does, through its window: fails unless it is shown
     * on the screen and the top view that takes touches there is it, inside it or around it.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        View top = touched(root, x, y);
        assertTrue(name + " is covered by " + (top == null ? null : name(top)),
                top != null && (isWithin(top, view) || isWithin(view, top)));
        // A finger rests a tap's time before it lifts; lists click once the pressed state has shown.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
    }

    /** Drags view sideways by dx from near its right edge as a finger does, resting before it lifts. */
    static void swipe(View view, int dx) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() - 10;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 10f, y, 0));
        }
        // The finger rests where it stopped, so the list does not fling on when it lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The topmost shown view at (x, y) in window terms that takes touches, as dispatch finds it. */
    private static View touched(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> byZ = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                byZ.add(((ViewGroup) view).getChildAt(i));
            }
            // Drawn last (higher Z, later index) takes the touch first.
            Collections.sort(byZ, (a, b) -> Float.compare(a.getZ(), b.getZ()));
            Collections.reverse(byZ);
            for (View child : byZ) {
                View hit = touched(child, x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isWithin(View inner, View outer) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    static String name(View view) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + " " + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** Starts the launcher activity and agrees as a user does, by touch; returns the home. */
    static LiveActivity startHome() throws Exception {
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        LiveActivity home = Robolectric.buildActivity(LiveActivity.class).setup().get();
        View agreement = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        checkScreen(agreement);
        tap(agreement.findViewById(com.letv.R.id.licence_dialog_checkbox));
        tap(agreement.findViewById(com.letv.R.id.licence_dialog_agree));
        LiveActivityTest.awaitHome(home);
        // A start after another in this JVM: clearStatics dropped the manager the CDE service had
        // connected to, and the service connects once per process.
        if (!CdeManager.getInstance().isCdeConnected()) {
            CdeManager.getInstance().onServiceConnected();
        }
        // The home takes touches a second after its data shows (LiveRefreshTask).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        checkScreen(home.getWindow().getDecorView());
        return home;
    }

    /** Starts the activity that the last touch on from asked for, as the system does. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        checkScreen(screen.getWindow().getDecorView());
        return screen;
    }

    @Test
    public void theHomeAndItsButtons() throws Exception {
        LiveActivity home = startHome();
        // search: a hot word searches it, typing shows the suggestions
        tap(home.findViewById(R.id.search_title_btn));
        SearchActivity search = next(home, SearchActivity.class);
        ViewGroup hotWords = search.findViewById(R.id.history_words);
        SearchActivityTest.await(() -> hotWords.getChildCount() > 0);
        checkScreen(search.getWindow().getDecorView());
        tap(hotWords.getChildAt(0));
        ViewGroup results = search.findViewById(R.id.result_list);
        SearchActivityTest.await(() -> results.isShown() && results.getChildCount() > 0);
        checkScreen(search.getWindow().getDecorView());
        tap(search.findViewById(R.id.search_clear));
        ((TextView) search.findViewById(R.id.search_input)).setText("卫视");
        SearchActivityTest.await(() -> search.findViewById(R.id.suggestion_words).isShown());
        checkScreen(search.getWindow().getDecorView());
        // the TV list and its switch
        tap(home.findViewById(R.id.search_title_play_btn));
        TVActivity tv = next(home, TVActivity.class);
        tap(tv.findViewById(R.id.switch_widget));
        tap(tv.findViewById(R.id.switch_widget));
        SearchActivityTest.await(() -> tv.findViewById(R.id.list_view).isShown());
        checkScreen(tv.getWindow().getDecorView());
        // the settings and each of their tabs
        tap(home.findViewById(R.id.live_update_btn));
        SettingActivity settings = next(home, SettingActivity.class);
        for (int tab : new int[] {R.id.tab_version, R.id.tab_push, R.id.tab_bugreport, R.id.tab_play}) {
            tap(settings.findViewById(tab));
            checkScreen(settings.getWindow().getDecorView());
        }
        tap(settings.findViewById(R.id.tab_version));
        tap(settings.findViewById(R.id.new_version_update));
        checkScreen(settings.getWindow().getDecorView());
    }

    /** The home's "my" row, each screen left by its back button, and a category's page with a tab. */
    @Test
    public void theMyRowAndACategory() throws Exception {
        LiveActivity home = startHome();
        // Per item: its screen, a view it shows once loaded (signed out), its back button.
        Object[][] items = {{PlayRecordActivity.class, R.id.recycler_view, R.id.header_back_button},
                {CollectionActivity.class, R.id.hint_info_container, R.id.back},
                {SubscribeActivity.class, R.id.login_layout, R.id.title_bar_back_btn}};
        RecyclerView row = (RecyclerView) home.categoryRecycler.getLayoutManager().findViewByPosition(0);
        for (int i = 0; i < items.length; i++) {
            // On a phone the row shows one item and a part: a finger drags the next one in.
            if (i > 0) {
                swipe(row, -row.getLayoutManager().findViewByPosition(i).getWidth());
            }
            tap(row.getLayoutManager().findViewByPosition(i + 1));
            Activity screen = next(home, (Class<? extends Activity>) items[i][0]);
            SearchActivityTest.await(screen.findViewById((int) items[i][1])::isShown);
            checkScreen(screen.getWindow().getDecorView());
            tap(screen.findViewById((int) items[i][2]));
            assertTrue(screen.isFinishing());
        }
        tap(home.channelRecycler.getLayoutManager().findViewByPosition(2));
        Activity category = next(home, SecondCategoryActivity.class);
        SearchActivityTest.await(() -> category.findViewById(R.id.sc_tab_name) != null);
        tap(category.findViewById(R.id.sc_tab_name));
        checkScreen(category.getWindow().getDecorView());
        tap(category.findViewById(R.id.r_live_sc_main_ibtn_title_back));
        assertTrue(category.isFinishing());
    }

    @Test
    public void thePlayerAndItsPanels() throws Exception {
        // the stand-in's streams play as ten-minute videos
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        LiveActivity home = startHome();
        // a channel card of the first server category's row opens the player, whose controls show
        // for 5 s: its stream list; then, back on the home, the card again and the volume panel
        RecyclerView row = (RecyclerView) home.categoryRecycler.getLayoutManager().findViewByPosition(2);
        tap(row.getLayoutManager().findViewByPosition(1));
        PlayerActivity player = next(home, PlayerActivity.class);
        tap(player.findViewById(R.id.stream_label));
        checkScreen(player.getWindow().getDecorView());
        player.finish();
        tap(row.getLayoutManager().findViewByPosition(1));
        player = next(home, PlayerActivity.class);
        tap(player.findViewById(R.id.volume_button));
        checkScreen(player.getWindow().getDecorView());
    }
}
