package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;

/** The app started as a user starts it, and the items of its home's "my" row. */
public final class MyRowStart {
    public static LiveActivity home;

    /** Starts the launcher activity, answers the agreement and waits for the home. */
    public static LiveActivity start() throws Exception {
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        home = Robolectric.buildActivity(LiveActivity.class).setup().get();
        LiveActivityTest.agree();
        LiveActivityTest.awaitHome(home);
        return home;
    }

    /** Taps item (0 play record, 1 collection, 2 subscriptions) of the "my" row; the screen it opens. */
    public static <T extends Activity> T open(Class<T> type, int item) {
        RecyclerView row = (RecyclerView) home.categoryRecycler.getLayoutManager().findViewByPosition(0);
        row.getLayoutManager().findViewByPosition(item + 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
