package com.letv.android.letvlive;

import android.net.ConnectivityManager;

import com.letv.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the host creates LiveApplication from the manifest, the launcher
 * activity starts with the API stand-in running, the agreement is answered as a user would, and
 * the home screen's visible texts are printed. Not a test: it runs only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LiveStart {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        try {
            LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
            LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
            LiveActivityTest.agree();
            LiveActivityTest.awaitHome(activity);
            List<String> texts = LiveActivityTest.visibleTexts(activity.getWindow().getDecorView(),
                    new ArrayList<String>());
            System.out.println("Home screen:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
        } finally {
            ApiServer.stop();
        }
    }
}
