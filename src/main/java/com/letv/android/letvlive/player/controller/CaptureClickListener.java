/*
 * Click handler for the capture thumbnail view. It reports event 10.8 for the current channel,
 * calls the controller's PlaybackListener, plays the animation and vibration, and then asks
 * startCapture for a capture whose result goes to CaptureResultCallback.
 */
package com.letv.android.letvlive.player.controller;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
    final CaptureScreenController owner;

    CaptureClickListener(CaptureScreenController captureScreenController) {
        this.owner = captureScreenController;
    }

    @Override
    public final void onClick(final View v) {
        CaptureScreenController.reportClick("10.8", owner.channel);
        // The listener must have been set through setListener before the first click.
        owner.listener.onPlaybackEvent();
        owner.playCaptureFeedback();
        owner.startCapture(new CaptureResultCallback(this));
    }
}
