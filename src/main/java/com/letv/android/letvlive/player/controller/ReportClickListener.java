/*
 * Click handler that reports event "10.8.1" for the channel, notifies the playback listener, plays
 * capture feedback only if the stored resultCode is 0, then shares the capture with a
 * ShareResultCallback.
 */
package com.letv.android.letvlive.player.controller;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final CaptureScreenController controller;

    ReportClickListener(final CaptureScreenController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        CaptureScreenController.reportClick("10.8.1", controller.channel);
        controller.listener.onPlaybackEvent();
        // resultCode is written by the previous share's ShareResultCallback, so this checks the
        // last result, not the current one.
        if (controller.resultCode == 0) {
            controller.playCaptureFeedback();
        }
        controller.shareCapture(new ShareResultCallback(this));
    }
}
