/*
 * Dialog key listener that restarts the whole app when Back or Escape is pressed, unless the
 * activity is already finishing or destroyed.
 */
package com.letv.android.letvlive;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final LiveActivity activity;

    BackKeyListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and 111 is KEYCODE_ESCAPE. Returning false lets the dialog
        // handle other keys normally, or any key once the activity is going away.
        if ((i != 4 && i != 111) || this.activity.isFinishing() || this.activity.isDestroyedFlag()) {
            return false;
        }
        LiveApplication.restartApp();
        return true;
    }
}
