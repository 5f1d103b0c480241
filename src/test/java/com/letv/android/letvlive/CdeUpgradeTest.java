/*
 * Starts LiveActivity against the local ApiServer while CommonPlayer's CdeManager offers an
 * upgrade, and waits for CdeUpgradeDialog to appear. It then advances the main looper's clock to
 * check the dialog's progress bar and that the dialog closes. It also checks the order of states
 * the letvlive CdeManager reports to its observers. The @After destroys the activity, stops
 * ApiServer and clears the statics shared with LiveActivityTest.
 */
package com.letv.android.letvlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.cde.upgrade.CdeUpgradeDialog;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A CDE library upgrade found by the start's update check (status 7), as the home shows it. */
@RunWith(RobolectricTestRunner.class)
public class CdeUpgradeTest {
    private ActivityController<LiveActivity> controller;

    @After
    public void clear() throws Exception {
        controller.pause().stop().destroy();
        ApiServer.stop();
        LiveActivityTest.clearStatics();
    }

    @Test
    public void anUpgradeStopsPlayShowsItsProgressThenRestartsTheCde() throws Exception {
        LiveActivityTest.clearStatics();
        ApiServer.start();
        // Two classes are named CdeManager; the player support one, fully qualified here, is the
        // one made to offer the upgrade.
        com.letv.commonplayer.player.support.CdeManager.offerUpgrade();
        List<Object> states = new ArrayList<Object>();
        // The observer records every state, including those from before the upgrade starts.
        CdeManager.getInstance().addObserver((observable, state) -> states.add(state));
        LiveActivityTest.network(LiveApplication.getInstance(), ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        LiveActivityTest.agree();
        // Polls up to 400 times 25 ms, about 10 s, until the newest dialog is the upgrade dialog.
        for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof CdeUpgradeDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        CdeUpgradeDialog dialog = (CdeUpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(CdeManager.getInstance().isCdeConnected());
        ProgressBar bar = dialog.findViewById(R.id.live_cde_upgrade_pb);
        // Only looper time advances here: 1100 ms of it must leave the bar at 75.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(75, bar.getProgress());

        // Three more seconds of looper time must finish the upgrade, close the dialog and
        // reconnect the CDE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(dialog.isShowing());
        assertTrue(CdeManager.getInstance().isCdeConnected());
        // Only states from the first stop_play on are compared; if stop_play never came, indexOf
        // gives -1 and subList throws.
        assertEquals(Arrays.asList("stop_play", "cde_disconnected", "cde_connect"),
                states.subList(states.indexOf("stop_play"), states.size()));
    }
}
