/*
 * Stops playback when run, unless the app listener handles the stop by returning true. If a player
 * exists, it tells the model to stop and stops the player. The panel is then reset and progress
 * messages cancelled.
 */
package com.letv.commonplayer.player.control;

final class StopRunnable implements Runnable {
    final BasePlayerControl control;

    StopRunnable(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void run() {
        if (this.control.appListener == null || !this.control.appListener.onPlaybackStopped()) {
            if (this.control.player != null) {
                if (this.control.videoModel != null) {
                    this.control.videoModel.onStop();
                }
                this.control.player.stop();
            }
            this.control.resetPanelUi();
            this.control.cancelProgressMessages();
        }
    }
}
