/*
 * Robolectric tests check that the license dialog shown by the singleton LicenseDialogManager
 * reports agreement through its callback after the checkbox and agree button are clicked, and
 * reports a cancel for both the cancel button and the back key. showDialog builds a fresh
 * activity, registers a callback that appends each answer to the shared answers buffer, shows the
 * dialog and asserts it is up. Each test then acts on the newest dialog through ShadowDialog and
 * compares the buffer text.
 */
package com.letv.android.letvlive.player.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.letv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseDialogTest {
    /**
     * Holds "agree;" or "cancel;" per callback in call order, so one string comparison checks both
     * which callbacks fired and how many times.
     */
    private final StringBuilder answers = new StringBuilder();

    private Activity showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LicenseDialogManager manager = LicenseDialogManager.getInstance();
        manager.setCallback(new LicenseCallback() {
            @Override
            public void onAgree() {
                answers.append("agree;");
            }

            @Override
            public void onCancel() {
                answers.append("cancel;");
            }
        });
        // The manager is a singleton, so a second call in the same test replaces the callback but
        // still writes to this buffer.
        manager.showDialog(activity);
        assertTrue(manager.isDialogShown());
        return activity;
    }

    @Test
    public void agreeingClosesTheDialogAndTellsTheCallback() {
        showDialog();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Agree", ((TextView) dialog.findViewById(R.id.licence_dialog_agree)).getText().toString());
        // The checkbox is clicked before agreeing, and the test expects isChecked to be true
        // afterwards.
        dialog.findViewById(R.id.licence_dialog_checkbox).performClick();
        dialog.findViewById(R.id.licence_dialog_agree).performClick();
        assertEquals("agree;", answers.toString());
        assertFalse(LicenseDialogManager.getInstance().isDialogShown());
        assertTrue(LicenseDialogManager.getInstance().isChecked());
    }

    @Test
    public void cancelOrBackNeverAgrees() {
        showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.licence_dialog_cancel).performClick();
        showDialog();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Runs whatever the back press left queued on the main looper before the buffer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;cancel;", answers.toString());
        assertFalse(LicenseDialogManager.getInstance().isChecked());
    }
}
