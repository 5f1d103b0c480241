/*
 * Drives LiveActivity under Robolectric on a 1280 by 720 dp landscape screen against the local
 * ApiServer, from the licence dialog through the home lists, their clicks, the TV, settings and
 * category screens, the forced update, the no-network layout and the device-bind prompt. Before
 * each test the app's static singletons are reset by reflection and the server is started; after
 * it the activity is torn down, the server stopped and the statics reset again. The static helpers
 * must be called in order: network, then start or a built activity, then agree while the licence
 * dialog is the latest dialog, then awaitHome.
 */
package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.letvlive.jump.model.internal.BaseJumpModel;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.secondcategory.SecondCategoryActivity;
import com.letv.android.letvlive.service.ProtectedAppService;
import com.letv.android.letvlive.setting.SettingActivity;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.view.TVActivity;
import com.letv.android.account.AccountApp;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.login.LoginManagerTest;
import com.letv.mobile.login.devicebind.DeviceBindModel;
import com.letv.stub.api.ApiServer;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's start: the agreement gate, the home screen fed by the API stand-in, its clicks, the
 * forced update and the retry layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LiveActivityTest {

    /**
     * Null until start() runs, because JUnit builds a new instance for each test; stopServer tears
     * it down.
     */
    private ActivityController<LiveActivity> controller;

    /**
     * Each test is a first start: the app's singletons and cached settings kept in statics from an
     * earlier test in this JVM are dropped.
     */
    @Before
    public void startServer() throws Exception {
        // Statics are cleared before the server starts, so every singleton is rebuilt on first use
        // against this test's server.
        clearStatics();
        ApiServer.start();
    }

    /**
     * Each pair names a class below com.letv.android.letvlive and one of its static fields; for
     * example {"setting.SettingsStore", "state"} sets SettingsStore.state to null. A missing class
     * or field throws, and the test fails in setup.
     */
    static void clearStatics() throws Exception {
        String[][] statics = {{"setting.SettingsStore", "state"}, {"channelutil.HomeManager", "instance"},
                {"multistream.MultiStreamManager2", "instance"}, {"push.view.LivePushTip", "sLivePushTip"},
                {"push.launch.DragFloatController", "instance"}, {"channelutil.HomeDataRefresher", "instance"},
                {"prefs.HomePrefs", "cache"}, {"netcache.MobileNetCache", "cacheModel"},
                {"cde.manager.CdeManager", "instance"}, {"channelutil.NetworkObserverHub", "instance"},
                {"home.HomeProviderHolder", "instance"}};
        for (String[] field : statics) {
            // getDeclaredField finds only fields declared by that class itself, and setAccessible
            // lets private fields be written.
            java.lang.reflect.Field f = Class.forName("com.letv.android.letvlive." + field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            // Only the "home." entry, the last one, gets a fresh HomeDataProvider instead of null;
            // set(null, ...) works only because every listed field is static.
            f.set(null, field[0].startsWith("home.") ? new com.letv.android.letvlive.home.HomeDataProvider() : null);
        }
    }

    @After
    public void stopServer() throws Exception {
        // The activity's window goes away with it, so no later test draws its views.
        try {
            // Runs the rest of the lifecycle in order; a RuntimeException here, such as from a
            // test that never called start() or an activity it already finished, is swallowed so
            // the server still stops.
            controller.pause().stop().destroy();
        } catch (RuntimeException finishedAlready) {
        }
        ApiServer.stop();
        // Clearing again keeps a later test class in the same JVM from starting with this test's
        // singletons.
        clearStatics();
    }

    public static void network(Context context, int type) {
        // A negative type means no active network (null NetworkInfo); any other value installs a
        // connected network of that type, for example TYPE_WIFI.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    LiveActivity start() {
        // Wi-Fi is installed before setup(), because setup() runs create, start and resume, and
        // the activity reads connectivity during them.
        network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        return controller.get();
    }

    /** Answers the agreement dialog as a user does: ticks "do not show again", then agrees. */
    public static void agree() {
        // Takes the most recent dialog, so this must run while the licence dialog is still the
        // latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The checkbox is clicked before agree, so "do not show again" is already set when the
        // agree click is handled.
        dialog.findViewById(com.letv.R.id.licence_dialog_checkbox).performClick();
        dialog.findViewById(com.letv.R.id.licence_dialog_agree).performClick();
    }

    /** Runs the main looper until the home lists show the stand-in's categories. */
    public static void awaitHome(LiveActivity activity) throws InterruptedException {
        // Polls up to 200 rounds of 25 ms, about 5 s, until the adapter exists with items and both
        // recyclers have at least three children. A timeout does not fail here; the caller's
        // assertions fail instead.
        for (int i = 0; i < 200 && (activity.categoryAdapter == null || activity.categoryAdapter.getItemCount() == 0
                || activity.categoryRecycler.getChildCount() < 3 || activity.channelRecycler.getChildCount() < 3); i++) {
            // idle runs the tasks queued on the main looper; the sleep gives the threads that
            // fetch data time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle flushes whatever the final round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> visibleTexts(View view, List<String> out) {
        // Collects a TextView only when it is shown, has non-empty text and has some part on
        // screen.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        // Walks depth first, parent before children and children by index, so the list follows the
        // view tree's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void firstStartShowsTheAgreementAndNothingElse() {
        LiveActivity activity = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LiveApplication.getInstance().isInitialized());
        // A null categoryRecycler shows that the home views are not set up before the licence is
        // answered.
        assertEquals(null, activity.categoryRecycler);
    }

    @Test
    public void agreeingRunsInitServicesAndTheHomeListsTheStandInsChannels() throws Exception {
        LiveActivity activity = start();
        agree();
        // Agreeing with the box ticked stores the licence state as true.
        assertTrue(SettingsStore.getLicenceState());
        assertTrue(LiveApplication.getInstance().isInitialized());
        awaitHome(activity);
        List<String> texts = visibleTexts(activity.getWindow().getDecorView(), new ArrayList<String>());
        // The "my" row, then the stand-in's first categories in its order, with their channels.
        com.alibaba.fastjson.JSONArray categories = (com.alibaba.fastjson.JSONArray) ApiServer.data("categories");
        assertEquals(activity.getString(R.string.live_my_id), texts.get(0));
        assertEquals(categories.getJSONObject(0).getString("categoryName"), texts.get(1));
        assertEquals(categories.getJSONObject(1).getString("categoryName"), texts.get(2));
        // The adapter holds one item per server category plus the "my" row, so 5 categories give 6
        // items.
        assertEquals(categories.size() + 1, activity.categoryAdapter.getItemCount());
        // The drawer holding the content stays closed because the bootstrap asks for no forced
        // update.
        assertFalse(activity.getDrawerLayout().isDrawerVisible(activity.findViewById(R.id.content))); // no update
        boolean keepAlive = false;
        for (Intent service : shadowOf(LiveApplication.getInstance()).getAllStartedServices()) {
            // |= keeps the flag true once any started service is ProtectedAppService.
            keepAlive |= ProtectedAppService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(keepAlive);
    }

    @Test
    public void afterBootTheHomeDataIsFetchedAgain() throws Exception {
        LiveActivity activity = start();
        agree();
        awaitHome(activity);
        java.io.File cache = new java.io.File(LiveApplication.getInstance().getFilesDir(), "live_home_data_provider.cache");
        // Waits up to about 5 s for the first home load to write its cache file; the delete then
        // fails the test if the file never appeared.
        for (int i = 0; i < 200 && !cache.exists(); i++) {
            Thread.sleep(25);
        }
        assertTrue(cache.delete());
        // After the cache is gone, the file showing up again proves that the boot broadcast
        // started a new fetch.
        LiveApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // idle delivers the broadcast to its receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && !cache.exists(); i++) {
            Thread.sleep(25);
        }
        assertTrue(cache.exists());
    }

    @Test
    public void theTvButtonOpensTheTvListWhoseSwitchSearchesForTvs() throws Exception {
        LiveActivity activity = start();
        agree();
        activity.findViewById(R.id.search_title_play_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        TVActivity tv = Robolectric.buildActivity(TVActivity.class, started).setup().get();
        android.widget.Switch power = tv.findViewById(R.id.switch_widget);
        android.widget.ListView list = tv.findViewById(R.id.list_view);
        // After the first click the status reads tv_idle and the list is hidden; the second click
        // starts the search and shows tv_loading.
        power.performClick();
        assertEquals(tv.getString(R.string.tv_idle), ((TextView) tv.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        power.performClick();
        assertEquals(tv.getString(R.string.tv_loading), ((TextView) tv.findViewById(R.id.status_text)).getText().toString());
        // The list turns visible once the search results arrive; polls up to 200 rounds of 10 ms.
        for (int i = 0; i < 200 && list.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.loading).getVisibility());
        // Clicking row 1 must leave that row checked; the back button then finishes the activity.
        shadowOf(list).performItemClick(1);
        assertTrue(((android.widget.Checkable) list.getChildAt(1)).isChecked());
        tv.findViewById(R.id.search_back).performClick();
        assertTrue(tv.isFinishing());
    }

    @Test
    public void theSettingsButtonOpensTheSettingsWhoseTabsEachShowTheirPage() throws Exception {
        LiveActivity activity = start();
        agree();
        activity.findViewById(R.id.live_update_btn).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Even indices are tabs and odd indices the page view each tab shows; at i = 0 the version
        // tab must reveal version_current.
        int[] tabAndPage = {R.id.tab_version, R.id.version_current, R.id.tab_push, R.id.letv_push_switch,
                R.id.tab_bugreport, R.id.bug_report_submit_btn, R.id.tab_play, R.id.switch_threestream};
        for (int i = 0; i < tabAndPage.length; i += 2) {
            // A page is hidden before its tab is clicked and shown after, so each tab switches to
            // its own page.
            assertFalse(settings.findViewById(tabAndPage[i + 1]).isShown());
            settings.findViewById(tabAndPage[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(settings.findViewById(tabAndPage[i + 1]).isShown());
        }
        // the version page shows the manifest's version
        assertEquals(settings.getString(R.string.app_version_text, "1.0"),
                ((TextView) settings.findViewById(R.id.version_current)).getText().toString());
    }

    @Test
    public void cancellingEndsTheApp() {
        LiveActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(com.letv.R.id.licence_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Advancing the clock 600 ms lets the delayed process kill run, and ShadowProcess records
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Cancelling leaves the licence state false.
        assertFalse(SettingsStore.getLicenceState());
    }

    @Test
    public void aChannelClickStartsThePlayerWithThatChannel() throws Exception {
        LiveActivity activity = start();
        agree();
        awaitHome(activity);
        // Row 2 is the first server category after the "my" row; item 1 is its first channel.
        android.support.v7.widget.RecyclerView row = (android.support.v7.widget.RecyclerView)
                activity.categoryRecycler.getLayoutManager().findViewByPosition(2);
        // findViewByPosition returns null for a row that is not laid out, so the test checks this
        // before clicking into it.
        assertNotNull(row);
        row.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        LivePlayJumpModel model = (LivePlayJumpModel) started.getSerializableExtra("jump_model_key");
        // The expected id is the first channel of adapter item 2; the model's position indexes its
        // channel list. With two or fewer adapter items the expected value is null.
        assertEquals(activity.categoryAdapter.getItemCount() > 2
                ? ((com.letv.android.letvlive.model.CategoryModel) activity.categoryAdapter.getData().get(2)).channelList.get(0).channelId
                : null, model.getChannelInfoList()[model.getPosition()].channelId);
    }

    @Test
    public void aCategoryClickOpensTheSecondCategoryPage() throws Exception {
        LiveActivity activity = start();
        agree();
        awaitHome(activity);
        // Position 2 of channelRecycler is a category card, and clicking it opens the
        // second-category page with a jump model.
        activity.channelRecycler.getLayoutManager().findViewByPosition(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondCategoryActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra("jump_model_key") instanceof BaseJumpModel);
        // the page of the live category (no favourites tab) shows its one sub-category's tab
        SecondCategoryActivity page = Robolectric.buildActivity(SecondCategoryActivity.class, started).setup().get();
        android.support.v7.widget.RecyclerView tabs = page.findViewById(R.id.r_a_allsecond_zone_home_recycler);
        LoginManagerTest.await(() -> tabs.getChildCount() > 0);
        assertEquals(1, tabs.getChildCount());
        page.finish();
    }

    @Test
    public void theHomeShowsTheStandInsPictures() throws Exception {
        LiveActivity activity = start();
        agree();
        awaitHome(activity);
        android.support.v7.widget.RecyclerView row = (android.support.v7.widget.RecyclerView)
                activity.categoryRecycler.getLayoutManager().findViewByPosition(2);
        // a channel's poster and a category's cover
        for (View item : new View[] {row.getLayoutManager().findViewByPosition(1),
                activity.channelRecycler.getLayoutManager().findViewByPosition(2)}) {
            android.widget.ImageView picture = item.findViewById(R.id.icon_channel_list_item_pic);
            // Each picture counts as loaded only once its drawable is a BitmapDrawable, so the
            // loop waits for the image download.
            LoginManagerTest.await(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertTrue(picture.isShown());
        }
    }

    @Test
    public void bootStrapStatus5OpensTheForcedUpdate() throws Exception {
        ((JSONObject) ApiServer.data("bootstrap")).put("forceBelowVersionCode", Integer.MAX_VALUE);
        LiveActivity activity = start();
        agree();
        awaitHome(activity);
        // The forced update opens the drawer around the content; polls up to 100 rounds of 20 ms.
        for (int i = 0; i < 100 && !activity.getDrawerLayout().isDrawerOpen(activity.findViewById(R.id.content)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.getDrawerLayout().isDrawerOpen(activity.findViewById(R.id.content)));
        // Status "5" is the update model's value for this forced case.
        assertEquals("5", com.letv.android.letvlive.update.install.UpdateManager.getInstance().getUpdateModel().getStatus());
    }

    @Test
    public void withoutNetworkTheRetryLayoutShowsAndRetryReloads() throws Exception {
        LiveActivity activity = start();
        // The network is removed after start but before agree, so the home load that agreeing
        // starts finds no connection.
        network(LiveApplication.getInstance(), -1);
        agree();
        for (int i = 0; i < 100 && activity.networkErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.networkErrorLayout.getVisibility());
        // the settings button opens the system settings
        activity.findViewById(R.id.net_work_error_network_settings).performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        activity.findViewById(R.id.net_work_error_btn_retry).performClick();
        // Checked right after the click with no idle, so the retry hides the error layout at once
        // and then reloads.
        assertEquals(View.GONE, activity.networkErrorLayout.getVisibility());
        awaitHome(activity);
        assertTrue(activity.categoryAdapter.getItemCount() > 1);
    }

    @Test
    public void aSignInWithADeviceBindOfferShowsItsPromptWhoseButtonTakesIt() throws Exception {
        LiveActivity activity = start();
        agree();
        DeviceBindModel bind = LoginManager.getDeviceBindModel();
        long[] heard = {0};
        // Records when the bind model last notified its observers.
        bind.getObservable().addObserver((o, data) -> heard[0] = System.currentTimeMillis());
        // the sign-in's bind requests (one a login change) have all come back
        Callable<Boolean> settled = () -> heard[0] > 0 && System.currentTimeMillis() - heard[0] > 500;
        AccountApp.signIn(activity, "zhangsan", "tok-zhang");
        LoginManagerTest.await(settled);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's title, message and button text must match the first user's deviceBindText
        // on the server.
        JSONObject text = ((com.alibaba.fastjson.JSONArray) ApiServer.data("users")).getJSONObject(0)
                .getJSONObject("deviceBind").getJSONObject("deviceBindText");
        assertTrue(prompt.isShowing());
        assertEquals(text.getString("title"), shadowOf(prompt).getTitle().toString());
        assertEquals(text.getString("content"), shadowOf(prompt).getMessage().toString());
        assertEquals(text.getString("tips"), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        heard[0] = 0;
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginManagerTest.await(settled);
        // Taking the offer sends the bind, and the server records this account's uid in its
        // "devicebind.received" set.
        assertTrue(ApiServer.<java.util.Set<String>>state("devicebind.received", java.util.HashSet::new).contains("10001"));
        assertFalse(bind.isBindPromptShown());

        // next, an account with nothing to offer: no prompt
        AccountApp.signOut(activity, false);
        heard[0] = 0;
        AccountApp.signIn(activity, "lisi", "tok-li");
        LoginManagerTest.await(settled);
        assertEquals("10002", LoginManager.getUid());
        // The latest alert dialog is still the first prompt, so signing in to the second account
        // built no new dialog.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prompt.isShowing() || bind.isBindPromptShown());
    }
}
