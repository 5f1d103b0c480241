package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search page opened from the home page shows the hot category's channels to play. */
@RunWith(RobolectricTestRunner.class)
public class HotChannelSearchTest {
    @Test
    public void theHomeBackgroundOpensSearchWithTheHotChannels() throws Exception {
        LiveActivityTest.clearStatics();
        ApiServer.start();
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        LiveActivity home = Robolectric.buildActivity(LiveActivity.class).setup().get();
        LiveActivityTest.agree();
        LiveActivityTest.awaitHome(home);
        home.findViewById(R.id.live_channels_bg).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the hot category's first three channels (none is live yet, so in list order)
        RecyclerView grid = (RecyclerView) search.findViewById(R.id.search_live_category);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        LivePlayJumpModel model = (LivePlayJumpModel) play.getSerializableExtra("jump_model_key");
        assertEquals("2001", model.getChannelInfoList()[model.getPosition()].channelId);
        assertEquals(3, model.getChannelInfoList().length);
        LiveActivityTest.clearStatics();
    }
}
