/*
 * Checks that deleting a subscription in edit mode removes it from the on-screen list and from the
 * local API server. Each test signs an account in and starts the API server in setUp, and tearDown
 * signs the account out and stops the server. The test adds two records remotely and loads them
 * into SubscribeManager before it opens the activity. It then clicks through edit, select and the
 * bottom sheet, and compares the adapter's count with a fresh server query.
 */
package com.letv.android.letvlive.subscribe.activity;

import static com.letv.mobile.login.LoginManagerTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.MyRowStart;
import com.letv.android.letvlive.subscribe.SubscribeManager;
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

/** The "my" row's subscriptions, kept by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SubscribeActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server has to run before sign-in so that the account calls and the later record
        // requests get an answer.
        ApiServer.start();
        MyRowStart.start();
        AccountApp.signIn(app, "lisi", "tok-li");
        // Sign-in completes asynchronously, so the test polls until LoginManager reports a login
        // before any test runs.
        await(LoginManager::isLogin);
    }

    @After
    public void tearDown() throws Exception {
        // The sign-out is awaited before the server stops, so that the sign-out still gets an
        // answer from the server.
        AccountApp.signOut(app, false);
        await(() -> !LoginManager.isLogin());
        ApiServer.stop();
    }

    /** The number of subscriptions the stand-in lists now. */
    int serverCount() throws Exception {
        // The callback cannot assign to locals, so results go into a final list and a one-element
        // array acts as the done flag.
        final List<Object> records = new ArrayList<Object>();
        final boolean[] done = new boolean[1];
        SubscribeManager.requestRecords(app, (status, msg, code, data) -> {
            // The callback's data is cast to PageCommonResponse, and its page of records is copied
            // before the flag is set, so the count is complete once the await ends.
            records.addAll(((PageCommonResponse<?>) data).getData());
            done[0] = true;
        });
        await(() -> done[0]);
        return records.size();
    }

    @Test
    public void deletesASubscription() throws Exception {
        final List<String> added = new ArrayList<String>();
        // The records are added one at a time, and each callback is awaited before the next
        // request is sent, so both ids reach the server before the local load.
        for (final String id : new String[] {"1002", "2002"}) {
            SubscribeManager.addRecordRemote(app, id, (status, msg, code, data) -> added.add(id));
            await(() -> added.contains(id));
        }
        // The remote adds do not fill SubscribeManager's own list, so it is loaded explicitly and
        // polled until it holds both records.
        SubscribeManager.getInstance().loadRecords(app);
        await(() -> SubscribeManager.getInstance().getCount() == 2);

        SubscribeActivity activity = MyRowStart.open(SubscribeActivity.class, 2);
        assertEquals(2, activity.adapter.getItemCount());

        // Edit, select the first, delete it through the bottom sheet.
        activity.editButton.performClick();
        // A RecyclerView has no view holders until it is measured and laid out, so without this
        // step findViewHolderForAdapterPosition(0) would return null.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1920, 1080);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.title_bar_more_icon).performClick();
        // The more icon opens a bottom sheet dialog, and its item text is the delete action that
        // acts on the selected row.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_dialog_item_text).performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        // The adapter drops to one row, and the server's list must drop to one as well, which
        // shows that the delete was also sent remotely.
        assertEquals(1, serverCount());
    }
}
