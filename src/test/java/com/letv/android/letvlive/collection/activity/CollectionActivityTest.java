/*
 * Tests the collection screen at a 1280x720 dp landscape configuration, with ApiServer and
 * MyRowStart started before each test. Helpers sign in through AccountApp, add favourites and read
 * them back using the app's own request classes, and click list rows after forcing a layout.
 * tearDown signs out, waits until LoginManager agrees, and stops the server, so each test begins
 * signed out with the server fresh.
 */
package com.letv.android.letvlive.collection.activity;

import static com.letv.mobile.login.LoginManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.ConnectivityManager;
import android.view.View;

import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.favorite.AddCollectionParameter;
import com.letv.android.letvlive.collection.favorite.AddCollectionRequest;
import com.letv.android.letvlive.collection.favorite.CollectionListParameter;
import com.letv.android.letvlive.collection.favorite.CollectionListRequest;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.MyRowStart;
import com.letv.mobile.http.bean.PageCommonResponse;
import com.letv.mobile.login.LoginManager;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/** The "my" row's collection: the signed-in user's favourites on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CollectionActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        MyRowStart.start();
    }

    @After
    public void tearDown() throws Exception {
        AccountApp.signOut(app, false);
        // The test waits for the sign-out to take effect, so the next test does not start while
        // still signed in.
        await(() -> !LoginManager.isLogin());
        ApiServer.stop();
    }

    CollectionActivity open() {
        return MyRowStart.open(CollectionActivity.class, 1);
    }

    /** The channel ids of the favourites the stand-in lists now. */
    List<String> serverFavourites() throws Exception {
        final List<String> ids = new ArrayList<String>();
        // A one-element array gives the lambda a flag it can set, because a captured local
        // variable must be effectively final.
        final boolean[] done = new boolean[1];
        // The request asks for page 1 with 15 entries, and the channel ids are collected in the
        // order the server returns them.
        new CollectionListRequest(app, (status, msg, code, data) -> {
            for (Object r : ((PageCommonResponse<?>) data).getData()) {
                ids.add(((CollectionRecordModel) r).getChannel().channelId);
            }
            done[0] = true;
        }).execute(new CollectionListParameter(1, 15).combineParams());
        await(() -> done[0]);
        return ids;
    }

    /** Adds the channels to the signed-in user's favourites on the stand-in, one after another. */
    void addFavourites(String... ids) throws Exception {
        final List<String> added = new ArrayList<String>();
        for (final String id : ids) {
            // Each add waits for its own callback before the next one starts, so the server
            // receives them in the order passed; the list then shows the last one added first.
            new AddCollectionRequest(app, (status, msg, code, data) -> added.add(id))
                    .execute(new AddCollectionParameter(id, "2").combineParams());
            await(() -> added.contains(id));
        }
    }

    void click(CollectionActivity activity, int position) {
        // Measuring and laying out the list makes the RecyclerView bind its rows; without that,
        // findViewHolderForAdapterPosition has no holder to return.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1920, 1080);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsTheFavouritesAndDeletesTwo() throws Exception {
        AccountApp.signIn(app, "zhangsan", "tok-zhang");
        await(LoginManager::isLogin);
        addFavourites("1001", "2001", "3001");

        final CollectionActivity activity = open();
        // Records load asynchronously, so the test waits until all three are there.
        await(() -> activity.records != null && activity.records.size() == 3);
        // "3001" was added last and shows first, so the list runs from newest to oldest.
        assertEquals("3001", activity.adapter.getRecord(0).getChannel().channelId);
        // The adapter shows one item more than the number of records; with no records the
        // signed-out test sees 1.
        assertEquals(4, activity.adapter.getItemCount());

        // Edit, select the two newest, delete them through the bottom sheet.
        activity.findViewById(R.id.select_all_btn).performClick();
        // Positions 0 and 1 hold "3001" and "2001", the two newest favourites.
        click(activity, 0);
        click(activity, 1);
        assertEquals(2, activity.adapter.getSelectedCount());
        activity.findViewById(R.id.bottom_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.count).performClick();
        await(() -> activity.records.size() == 1);
        // After the delete finishes, the adapter leaves edit mode.
        assertFalse(activity.adapter.getEditMode());
        // The deletion also reached the server, which now lists only "1001".
        assertEquals(List.of("1001"), serverFavourites());
    }

    @Test
    public void aPageMissedOfflineLoadsOnTheNextScroll() throws Exception {
        AccountApp.signIn(app, "zhangsan", "tok-zhang");
        await(LoginManager::isLogin);
        // Sixteen ids (4001 to 4016) are added, so with 15 per page the second page holds exactly
        // one.
        addFavourites(IntStream.rangeClosed(4001, 4016).mapToObj(String::valueOf).toArray(String[]::new));
        final CollectionActivity activity = open();
        await(() -> activity.records != null && activity.records.size() == 15);
        // The list is laid out so it has rows for the scroll calls below to move.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1920, 600);

        // Offline the scroll to the end asks for nothing; back online, the next scroll loads page 2.
        LiveActivityTest.network(app, -1);
        activity.recyclerView.scrollBy(0, 5000);
        LiveActivityTest.network(app, ConnectivityManager.TYPE_WIFI);
        // The first scroll already reached the end while offline, so scrolling up and back down
        // makes the list reach its end again.
        activity.recyclerView.scrollBy(0, -10);
        activity.recyclerView.scrollBy(0, 10);
        // 16 is the 15 from page 1 plus the single record on page 2.
        await(() -> activity.records.size() == 16);
    }

    @Test
    public void signedOutUserIsAskedToSignIn() throws Exception {
        CollectionActivity activity = open();
        assertEquals(View.VISIBLE, activity.loginPromptView.getVisibility());
        // When signed out the list has no records, and only the one extra item remains.
        assertEquals(1, activity.adapter.getItemCount());

        // The prompt's button asks the account app to sign in; the user does.
        activity.findViewById(R.id.login_button).performClick();
        // After the click the test signs in itself, and the prompt is expected to hide once
        // LoginManager reports the login.
        AccountApp.signIn(app, "zhangsan", "tok-zhang");
        await(() -> activity.loginPromptView.getVisibility() == View.GONE);
        assertTrue(LoginManager.isLogin());
    }
}
