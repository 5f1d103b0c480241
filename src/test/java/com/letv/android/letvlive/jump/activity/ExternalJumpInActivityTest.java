/*
 * Drives ExternalJumpInActivity, LiveTemporaryActivity and SystemUpdateGuideActivity under
 * Robolectric and checks which activity each one starts next. The shared LIVE URI goes in either
 * as intent data or as a string extra. assertPlays checks that the resulting PlayerActivity intent
 * carries a LivePlayJumpModel built from the URI's parameters. setUp resets the settings through
 * SettingActivityTest.reload before each test, so each test starts with the licence unanswered.
 */
package com.letv.android.letvlive.jump.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.letv.android.letvlive.LiveActivityTest;
import com.letv.android.letvlive.LiveTemporaryActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.SystemUpdateGuideActivity;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.android.letvlive.setting.SettingActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another app's live URI opens the player on the channel it names, once the user has agreed to
 * the licence; the system update guide hands over to the system's upgrader.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalJumpInActivityTest {
    /**
     * Its query parameters map onto what assertPlays checks: channelId 101 gives getLiveId, id
     * 9001 gives getNewLiveId, livetype lunbo gives getLiveType and processId 77 gives
     * getProcessId.
     */
    private static final Uri LIVE = Uri.parse(
            "letvlive://play?actionType=0&livetype=lunbo&channelId=101&id=9001&from=launcher&back=1&processId=77");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SettingActivityTest.reload(); // licence not agreed yet
    }

    /**
     * Builds the jump-in screen on the LIVE URI and runs it through setup. It returns the newest
     * dialog shown, which on a first run is the licence dialog the test answers.
     */
    private Dialog jumpIn() {
        Robolectric.buildActivity(ExternalJumpInActivity.class,
                new Intent(app, ExternalJumpInActivity.class).setData(LIVE)).setup();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertPlays(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key must match the one the screen writes. A missing extra casts to null, so a
        // key mismatch fails below with a NullPointerException.
        LivePlayJumpModel model = (LivePlayJumpModel) intent.getSerializableExtra("jump_model_key");
        assertEquals("101", model.getLiveId());
        assertEquals("9001", model.getNewLiveId());
        assertEquals("lunbo", model.getLiveType());
        assertEquals("77", model.getProcessId());
        assertTrue(model.isFromJump());
    }

    @Test
    public void liveUriPlaysItsChannelAfterTheLicence() {
        Dialog licence = jumpIn();
        assertNull(shadowOf(app).getNextStartedActivity()); // nothing before the answer
        // The checkbox is ticked before agree is pressed, in the order a user answers the dialog.
        licence.findViewById(R.id.licence_dialog_checkbox).performClick();
        licence.findViewById(R.id.licence_dialog_agree).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this one.
        assertPlays(shadowOf(app).getNextStartedActivity());

        // agreed once: the next jump in plays at once
        jumpIn();
        // The agreement stored by the click above outlives the screen; only setUp resets it, so
        // this second jump shows no dialog.
        assertPlays(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anIntentWithoutAUriOnlyCloses() {
        ExternalJumpInActivity activity = Robolectric.buildActivity(ExternalJumpInActivity.class,
                new Intent(app, ExternalJumpInActivity.class)).setup().get();
        // The agreement is answered after setup, yet nothing is started: without data the screen
        // only finishes.
        LiveActivityTest.agree();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void temporaryScreenPlaysItsUri() {
        LiveTemporaryActivity activity = Robolectric.buildActivity(LiveTemporaryActivity.class,
                new Intent(app, LiveTemporaryActivity.class).putExtra("uri", LIVE.toString())).setup().get();
        // The temporary screen acts once it gains window focus. The main looper is then moved 600
        // ms ahead so that delayed work posted on focus gets to start the player.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertPlays(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void systemUpdateGuideOpensTheUpgrader() {
        SystemUpdateGuideActivity guide = Robolectric.buildActivity(SystemUpdateGuideActivity.class).setup().get();
        LiveActivityTest.agree();
        guide.findViewById(R.id.confirm).performClick();
        // Only the class name of the started component is compared, so the extras and flags of the
        // upgrade intent are not checked.
        assertEquals("com.letv.android.ota.LeSystemUpgrade",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
