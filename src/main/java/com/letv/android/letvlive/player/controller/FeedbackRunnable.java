/*
 * Shows the capture share success message when success is true and the failure message otherwise;
 * the flag is fixed at construction, so the runnable can be posted and run later.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.R;
import com.letv.commonplayer.player.view.MessageToast;

final class FeedbackRunnable implements Runnable {
    final CaptureResultForwarder controller;
    final boolean success;

    FeedbackRunnable(final CaptureResultForwarder controller, final boolean success) {
        this.controller = controller;
        this.success = success;
    }

    @Override
    public final void run() {
        MessageToast.showMessageRes(success ? R.string.capturescreen_notify_share_succ : R.string.capturescreen_notify_share_fail);
    }
}
