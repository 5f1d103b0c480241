/*
 * Posted runnable that dismisses the vote controller's popup, but only while the owning activity
 * is neither finishing nor destroyed.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.LetvBackActivity;

final class DismissDialogRunnable implements Runnable {
    private final LetvBackActivity activity;
    private final VoteViewController controller;

    DismissDialogRunnable(VoteViewController controller, LetvBackActivity act) {
        this.controller = controller;
        this.activity = act;
    }

    @Override
    public final void run() {
        // Both checks must pass, so a runnable that fires after the activity starts closing does
        // nothing instead of touching its window.
        if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
            controller.popup.dismiss();
        }
    }
}
