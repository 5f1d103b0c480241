/*
 * Tests for the capture share screen under Robolectric. The `open` helper writes PNG captures into
 * CaptureCache's temp directory, launches the screen through JumpLauncher, and builds the started
 * intent into a live activity. Each test then clicks the screen's buttons and checks the page
 * indicator, the outgoing share intent, files on disk and toasts. All tests write to the same temp
 * directory. The caption's hidden state carries over from one opening to the next, so the last
 * test shows the caption again before it ends.
 */
package com.letv.android.letvlive.capturescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.mobile.core.config.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The capture share screen as a saved capture opens it: previews, share, delete and save. */
@RunWith(RobolectricTestRunner.class)
public class CaptureShareActivityTest {

    /** Saves captures as the player does, then opens the share screen as the player does. */
    static CaptureShareActivity open(long... names) throws Exception {
        // Each number becomes a file name, so 1000L gives "1000.png" in the temp directory, and
        // the screen pages through these files.
        for (long name : names) {
            try (FileOutputStream out = new FileOutputStream(CaptureCache.getTempDirPath() + name + ".png")) {
                // A blank 320x180 bitmap is enough to give a non-empty image file; PNG is
                // lossless, so the quality argument of 90 has no effect.
                Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
            }
        }
        // Under Robolectric the launch is only recorded, not run, so the intent is picked up on
        // the next line.
        JumpLauncher.jumpToCaptureShare("Derby");
        // Taking the launcher's own intent gives the screen the same extras a real launch would
        // carry.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views and pager
        // exist before the test touches them.
        CaptureShareActivity activity = Robolectric.buildActivity(CaptureShareActivity.class, intent).setup().get();
        // Runs work the screen posted to the main looper, such as loading the previews, so the
        // asserts see the loaded state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theCapturesShowAndShareSendsTheStampedImage() throws Exception {
        CaptureShareActivity activity = open(1000L, 2000L);
        // With two captures the indicator reads "1/2" before any paging.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_screenshot_page_indicator)).getText().toString());
        // In this pager the first capture sits at position 1, and setCurrentItem(2) below moves to
        // "2/2".
        assertTrue(((ImageView) activity.jazzyPager.getViewForPosition(1)).getDrawable() != null);
        activity.jazzyPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_screenshot_page_indicator)).getText().toString());

        // a tap on the caption tabs picks another text of the tab
        String caption = activity.shareEditText.getText().toString();
        ((ViewGroup) activity.findViewById(R.id.vp_screenshot_tab_icon)).getChildAt(0).findViewById(R.id.capture_guide_layout)
                .performClick();
        // The click's effect may be posted, so the looper is drained before the text is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // The test only requires that the text changes, not what it changes to.
        assertNotEquals(caption, activity.shareEditText.getText().toString());

        // Share starts a chooser, and the real ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        activity.findViewById(R.id.btn_screenshot_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File stamped = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared file lives in the watermark directory rather than the temp directory, so
        // share sends a stamped copy and not the raw capture.
        assertEquals(CaptureCache.getWatermarkDirPath(), stamped.getParent() + "/");
        assertTrue(stamped.length() > 0);
    }

    @Test
    public void deleteRemovesTheShownCaptureAndSaveWritesTheOther() throws Exception {
        CaptureShareActivity activity = open(1000L, 2000L);
        activity.findViewById(R.id.btn_screenshot_delete).performClick();
        // Runs main-thread work delayed by up to two seconds, so the page count is read only after
        // the delete has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_screenshot_page_indicator)).getText().toString());
        // After deleting one of the two captures, exactly one file is left in the temp directory;
        // its name is reused for the save check.
        String[] left = new File(CaptureCache.getTempDirPath()).list();
        assertEquals(1, left.length);

        activity.findViewById(R.id.btn_screenshot_save).performClick();
        // Save writes a copy under Pictures/VideoShot/ on the SD card path, keeping the capture's
        // file name.
        assertTrue(new File(AppInfo.getSdcardPath() + "Pictures/VideoShot/" + left[0]).length() > 0);
        assertEquals(activity.getString(R.string.image_saved_prompt), ShadowToast.getTextOfLatestToast());
        // the last capture stays
        activity.findViewById(R.id.btn_screenshot_delete).performClick();
        // Deleting when only one capture remains is refused with the no_more_delete toast.
        assertEquals(activity.getString(R.string.no_more_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHiddenCaptionStaysHiddenWhenTheScreenOpensAgain() throws Exception {
        // Hiding the caption on one opening should still hold on a later opening with a different
        // capture.
        open(1000L).findViewById(R.id.btn_screenshot_hide).performClick();
        CaptureShareActivity again = open(2000L);
        // The bottom panel is GONE as soon as the screen opens again, with no click on this
        // activity.
        assertEquals(View.GONE, again.findViewById(R.id.layout_screenshot_bottom_panel).getVisibility());
        // show the caption again for the other tests
        again.findViewById(R.id.btn_screenshot_hide).performClick();
    }
}
