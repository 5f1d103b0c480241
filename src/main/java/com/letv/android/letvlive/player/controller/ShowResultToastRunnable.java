/*
 * Shows the capture share success or failure message for the flag fixed at construction;
 * CallbackWrapper posts it to the main handler so the toast runs on the UI thread.
 */
package com.letv.android.letvlive.player.controller;

import com.letv.android.letvlive.R;
import com.letv.commonplayer.player.view.MessageToast;

final class ShowResultToastRunnable implements Runnable {
    final CallbackWrapper callbackWrapper;
    final boolean success;

    ShowResultToastRunnable(final CallbackWrapper callbackWrapper,
            final boolean success) {
        this.callbackWrapper = callbackWrapper;
        this.success = success;
    }

    @Override
    public final void run() {
        MessageToast.showMessageRes(success ? R.string.capturescreen_notify_share_succ : R.string.capturescreen_notify_share_fail);
    }
}
