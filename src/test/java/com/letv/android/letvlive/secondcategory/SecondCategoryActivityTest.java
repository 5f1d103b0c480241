package com.letv.android.letvlive.secondcategory;

import static com.letv.android.letvlive.view.SearchActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.stub.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The second category page of the home page's sports category, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class SecondCategoryActivityTest {
    SecondCategoryActivity page;

    @Before
    public void openSports() throws Exception {
        ApiServer.start();
        // the screen size LiveActivity records at start
        ClientConstants.screenWidth = 800;
        // The values match the 800x480 dp qualifiers in @Config.
        ClientConstants.screenHeight = 480;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpLauncher.jumpToSecondCategory(home, "1", "1", "体育");
        // The page is built from the exact intent the jump started, so it receives the same
        // extras.
        page = Robolectric.buildActivity(SecondCategoryActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        await(() -> page.homeAdapter.getItemCount() > 0);
        // Lets work posted after the tabs arrive run before a test reads the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tabs() {
        // Each name is followed by ';', including the last, for example "My
        // favourites;体育精选;足球;篮球;".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < page.homeAdapter.getItemCount(); i++) {
            names.append(page.homeAdapter.getCategory(i).getCategoryName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void showsTheTabsAndPagesOnScroll() throws Exception {
        // the favourites tab goes first, and the first sub-category's channels show
        assertEquals("My favourites;体育精选;足球;篮球;", tabs());
        // Index 0 is the favourites tab, so the first sub-category selected at start sits at index
        // 1.
        assertEquals(1, page.currentTabIndex);
        assertEquals(page.channelAdapter, page.contentRecycler.getAdapter());
        assertEquals("1001", page.channelAdapter.getChannel(0).channelId);
        // Position 2 is the 足球 tab, whose first page holds 15 channels.
        page.homeRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> page.contentAdapter.getItemCount() == 15);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling far past the end triggers the next page, which brings the total to 19.
        page.contentRecycler.scrollBy(0, 5000);
        await(() -> page.contentAdapter.getItemCount() == 19);
        assertEquals("4018", page.contentAdapter.getChannel(18).channelId);
        shadowOf(Looper.getMainLooper()).idle();
        page.contentRecycler.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 18 is the last of the 19 channels.
        page.contentRecycler.findViewHolderForAdapterPosition(18).itemView.performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        LivePlayJumpModel model = (LivePlayJumpModel) play.getSerializableExtra("jump_model_key");
        assertEquals(18, model.getPosition());
        // The play jump carries the whole loaded list together with the clicked position.
        assertEquals(19, model.getChannelInfoList().length);
    }

    @Test
    public void aLongPressTurnsTimeModeOnForBothLists() {
        page.contentRecycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(page.channelAdapter.isTimeMode());
        assertTrue(page.contentAdapter.isTimeMode());
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Checks that the list object stays the same until one minute before the interval ends, then
     * is replaced within the final minute; for 10 minutes, the list is unchanged at 9 minutes and
     * new at 10.
     */
    private List<ChannelInfo> reloadAfter(List<ChannelInfo> shown, int minutes) throws Exception {
        ShadowLooper.idleMainLooper(minutes - 1, TimeUnit.MINUTES);
        // assertSame compares references, so any reload, even one with identical content, would
        // fail here.
        assertSame(shown, page.contentAdapter.getItems());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        await(() -> page.contentAdapter.getItems() != shown);
        return page.contentAdapter.getItems();
    }

    @Test
    public void aShownTabReloadsEveryTenMinutesOnWifiAndThirtyOnMobile() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        page.homeRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> page.contentAdapter.getItemCount() == 15);
        // On Wi-Fi the shown tab reloads after 10 minutes.
        List<ChannelInfo> shown = reloadAfter(page.contentAdapter.getItems(), 10);
        network(ConnectivityManager.TYPE_MOBILE);
        // The first reload after switching to mobile still comes at 10 minutes; the one after that
        // is checked at 30.
        shown = reloadAfter(shown, 10);
        assertNotSame(shown, reloadAfter(shown, 30));
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpLauncher.jumpToSecondCategory(home, "9", "1", "gone");
        page = Robolectric.buildActivity(SecondCategoryActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        await(() -> page.overlayLayout.getVisibility() == View.VISIBLE);
        assertEquals("Loading failed", ((TextView) page.findViewById(R.id.message)).getText().toString());
        page.findViewById(R.id.r_a_secondcategory_retry).performClick();
        // The retry click hides the overlay at once, and it shows again when the new load fails.
        assertEquals(View.GONE, page.overlayLayout.getVisibility());
        await(() -> page.overlayLayout.getVisibility() == View.VISIBLE);
    }
}
