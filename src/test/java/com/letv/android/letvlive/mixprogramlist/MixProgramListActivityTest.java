/*
 * Opens MixProgramListActivity against ApiServer, from the intent PushJumpFactory builds for a
 * list push with pushType 5 and listId 7001, and checks what the list shows. The first test signs
 * in, waits for the subscription reloads to settle, and toggles the first row's subscription. The
 * second starts with no active network, then restores it, backdates lastRefreshTime and pauses and
 * resumes the activity so it loads again. Both tests read the activity's adapter, titleView,
 * countView, errorLayout and lastRefreshTime fields directly.
 */
package com.letv.android.letvlive.mixprogramlist;

import static com.letv.android.letvlive.view.SearchActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.android.account.AccountApp;
import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.push.launch.PushJumpFactory;
import com.letv.android.letvlive.push.model.PushModel;
import com.letv.android.letvlive.setting.SettingActivityTest;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.mobile.login.LoginManager;
import com.letv.stub.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The mix programme list a list push opens, behind the agreement, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MixProgramListActivityTest {
    /**
     * Set by each test once its activity is built; status reads rows from it.
     */
    MixProgramListActivity list;

    /**
     * Idles the main looper first so pending layout and binding are done.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw on the next line.
     */
    private TextView status(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.mix_list);
        return (TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mix_status);
    }

    @Before
    public void setUp() throws Exception {
        SettingActivityTest.reload(); // agreement not given yet
    }

    @Test
    public void theListSubscribesAProgrammeForASignedInUser() throws Exception {
        ApiServer.start();
        PushModel push = JSON.parseObject("{\"pushType\":\"5\",\"listInfo\":{\"listId\":\"7001\"}}", PushModel.class);
        list = Robolectric.buildActivity(MixProgramListActivity.class, PushJumpFactory.buildJumpIntent(push)).setup().get();
        // the agreement at first start, answered as a user would
        LiveActivityTest.agree();
        // signing in reloads the user's subscriptions, once for each login change; the taps below
        // wait until the reloads have stopped for a second, so none lands after a tap
        int[] loads = {0};
        // Counts each subscription change notification; the wait below uses this count to see when
        // the reloads stop.
        SubscribeManager.getInstance().addListener(() -> loads[0]++);
        AccountApp.signIn(list, "zhangsan", "tok-zhang");
        // last[0] is the time the count was last seen to change and last[1] is the count seen
        // then. The -1 differs from any count, so the first poll always records a change.
        long[] last = {0, -1};
        await(() -> {
            if (loads[0] != last[1]) {
                last[0] = System.currentTimeMillis();
                last[1] = loads[0];
            }
            // Ends only when the user is signed in, at least one reload has run, all five rows are
            // bound and the count has held still for over a second. For example, with a reload at
            // time t and none after it, the wait ends just past t+1000 ms.
            return LoginManager.isLogin() && loads[0] > 0 && list.adapter.getItemCount() == 5
                    && System.currentTimeMillis() - last[0] > 1000;
        });
        assertEquals("周末体育节目单", list.titleView.getText().toString());
        assertEquals("3 live, 1 satellite, 1 carousel, 5 in all", list.countView.getText().toString());
        assertEquals("Subscribe", status(0).getText().toString());
        // Row 0 is the programme with id 4001; each tap flips its subscription, so two taps return
        // it to unsubscribed.
        status(0).performClick();
        await(() -> SubscribeManager.getInstance().isSubscribed("4001"));
        assertEquals("Subscribed", status(0).getText().toString());
        status(0).performClick();
        await(() -> !SubscribeManager.getInstance().isSubscribed("4001"));
        assertEquals("Subscribe", status(0).getText().toString());
        // The screen stays open through both toggles.
        assertFalse(list.isFinishing());
    }

    @Test
    public void aReloadAfterAnOfflineLoadShowsTheList() throws Exception {
        ApiServer.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The connected network is kept so it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network at creation, the first load fails and the error layout shows.
        network.setActiveNetworkInfo(null);
        PushModel push = JSON.parseObject("{\"pushType\":\"5\",\"listInfo\":{\"listId\":\"7001\"}}", PushModel.class);
        ActivityController<MixProgramListActivity> controller =
                Robolectric.buildActivity(MixProgramListActivity.class, PushJumpFactory.buildJumpIntent(push)).setup();
        list = controller.get();
        LiveActivityTest.agree();
        await(() -> list.errorLayout.getVisibility() == View.VISIBLE);

        // back online, the user returns to the list more than two minutes later
        network.setActiveNetworkInfo(online);
        // Moves the recorded refresh 130 s into the past, so the resume below finds the list older
        // than the two-minute mark and loads it again.
        list.lastRefreshTime -= 130000;
        // Pausing and then resuming runs onResume again, which is where the reload takes place.
        controller.pause().resume();
        await(() -> list.adapter.getItemCount() == 5);
        assertEquals(View.GONE, list.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, list.countView.getVisibility());
    }
}
