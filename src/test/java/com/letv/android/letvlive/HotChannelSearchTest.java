/*
 * Opens SearchActivity from the home's channels background, after LiveActivity has loaded against
 * ApiServer and the agreement is accepted. The tests then check the hot-channel grid and the
 * favourite toggle on search results. Robolectric records started activities but does not launch
 * them, so openSearch builds the activity from the intent the home started. favourite runs a
 * search for 足球 and returns a label only after the results have refreshed. Each test starts from
 * cleared statics and a fresh home.
 */
package com.letv.android.letvlive;

import static com.letv.android.letvlive.view.SearchActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.adapter.SearchResultAdapter;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.mobile.login.LoginManager;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search page as the home page's background click opens it, after the agreement. */
@RunWith(RobolectricTestRunner.class)
public class HotChannelSearchTest {
    ActivityController<LiveActivity> controller;
    LiveActivity home;

    @Before
    public void startHome() throws Exception {
        LiveActivityTest.clearStatics();
        ApiServer.start();
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        home = controller.get();
        LiveActivityTest.agree();
        LiveActivityTest.awaitHome(home);
    }

    @After
    public void clear() throws Exception {
        // The home's window goes away with it, so no later test draws its views.
        controller.pause().stop().destroy();
        LiveActivityTest.clearStatics();
    }

    private SearchActivity openSearch() {
        home.findViewById(R.id.live_channels_bg).performClick();
        // getNextStartedActivity removes the intent the click recorded, and the activity is built
        // and set up from it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    @Test
    public void theSearchPageShowsTheHotChannelsToPlay() throws Exception {
        // the hot category's first three channels (none is live yet, so in list order)
        SearchActivity search = openSearch();
        RecyclerView grid = (RecyclerView) search.findViewById(R.id.search_live_category);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps the second hot channel; the play page must get channel 2001 at the chosen position
        // and all three channels in its list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        LivePlayJumpModel model = (LivePlayJumpModel) play.getSerializableExtra("jump_model_key");
        assertEquals("2001", model.getChannelInfoList()[model.getPosition()].channelId);
        assertEquals(3, model.getChannelInfoList().length);
    }

    /** The favourite label of the second result for 足球 (channel 1002), as the stand-in answers. */
    private TextView favourite(SearchActivity search) throws Exception {
        RecyclerView results = (RecyclerView) search.findViewById(R.id.result_list);
        SearchResultAdapter adapter = (SearchResultAdapter) results.getAdapter();
        // Remembers the current second result, so the wait below passes only on a new item, not on
        // an earlier search's rows.
        Object shown = adapter.getItemCount() > 1 ? adapter.getSearchItem(1) : null;
        ((TextView) search.findViewById(R.id.search_input)).setText("足球");
        search.findViewById(R.id.action).performClick();
        // Compares by identity, so a result equal to the old one but freshly built still counts as
        // new.
        await(() -> adapter.getItemCount() > 1 && adapter.getSearchItem(1) != shown);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subscription_button_text);
    }

    @Test
    public void aSignedInUserAddsAResultToFavouritesAndRemovesIt() throws Exception {
        // Signs in and waits until LoginManager reports a login before searching.
        AccountApp.signIn(home, "zhangsan", "tok-zhang");
        await(LoginManager::isLogin);
        SearchActivity search = openSearch();
        String add = search.getString(R.string.card_button_subscription);
        String added = search.getString(R.string.card_button_subscribed);
        TextView label = favourite(search);
        assertEquals(add, label.getText().toString());
        ((android.view.View) label.getParent()).performClick();
        await(() -> added.equals(label.getText().toString()));
        // searched again, the stand-in counts it a favourite; a second tap removes it there
        TextView again = favourite(search);
        assertEquals(added, again.getText().toString());
        ((android.view.View) again.getParent()).performClick();
        await(() -> add.equals(again.getText().toString()));
        // A third search confirms the removal is also what ApiServer now answers.
        assertEquals(add, favourite(search).getText().toString());
    }
}
