package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app started as a user starts it, and the items of its home's "my" row. */
public final class MyRowStart {
    static ActivityController<LiveActivity> home;

    /** Starts the launcher activity, answers the agreement and waits for the home. */
    public static LiveActivity start() throws Exception {
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        home = Robolectric.buildActivity(LiveActivity.class).setup();
        // The agreement shows at a first start only; a test after another starts as a second run.
        if (!LiveApplication.getInstance().isInitialized()) {
            LiveActivityTest.agree();
        }
        LiveActivityTest.awaitHome(home.get());
        return home.get();
    }

    /**
     * Taps item (0 play record, 1 collection, 2 subscriptions) of the "my" row, leaves the home and
     * returns the screen the item opens.
     */
    public static <T extends Activity> T open(Class<T> type, int item) {
        RecyclerView row = (RecyclerView) home.get().categoryRecycler.getLayoutManager().findViewByPosition(0);
        row.getLayoutManager().findViewByPosition(item + 1).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
