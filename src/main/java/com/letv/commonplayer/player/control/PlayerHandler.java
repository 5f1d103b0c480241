/*
 * Runs the control's messages on the given looper. Message 1 is the sync tick: it refreshes the
 * panel and tracker from the player position and ends by calling startSyncPlayerState again, or
 * restarts the player once playback has completed. Message 2 hands the speed query to a worker,
 * which answers with message 3 carrying kilobytes in arg1. Message 4 pauses the model's CDE URL.
 */
package com.letv.commonplayer.player.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.mobile.core.executor.CachedExecutorHolder;
import com.letv.commonplayer.player.model.PlayItem.VideoType;

final class PlayerHandler extends Handler {
    final BasePlayerControl control;

    PlayerHandler(BasePlayerControl basePlayerControl, Looper looper) {
        super(looper);
        this.control = basePlayerControl;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // periodic sync of the panel with the player position
                if (this.control.state == PlayerState.COMPLETED) {
                    this.control.restartPlayer();
                    return;
                }
                int pos = this.control.player.getPosition();
                this.control.logger.debug("startSyncPlayerState");
                // A position of 0 or less keeps the last saved startPosition.
                if (pos > 0) {
                    this.control.startPosition = pos;
                }
                this.control.syncPanelWithPlayer();
                // For video where shouldSkipSync holds, stream sync is applied and the tick ends.
                // There are no tracker updates and no further startSyncPlayerState call in that
                // case.
                if (this.control.videoModel != null && this.control.videoModel.getVideoType() == VideoType.VIDEO && BasePlayerControl.shouldSkipSync(this.control)) {
                    BasePlayerControl.applyStreamSync(this.control);
                    return;
                }
                BasePlayerControl.updateTrackerProgress(this.control);
                // Video reports the real position, live reports 0, and a null model reports
                // nothing.
                if (this.control.videoModel != null) {
                    if (this.control.videoModel.getVideoType() == VideoType.VIDEO) {
                        this.control.tracker.trackProgress(pos, this.control.startTimeMillis);
                    } else if (this.control.videoModel.getVideoType() == VideoType.LIVE) {
                        this.control.tracker.trackProgress(0, this.control.startTimeMillis);
                    }
                }
                this.control.startSyncPlayerState();
                return;
            case 2:
                // query the download speed off the main thread
                CachedExecutorHolder.getExecutor().execute(new DownloadSpeedRunnable(this.control));
                return;
            case 3:
                BasePlayerControl.updateDownloadSpeed(this.control, msg.arg1);
                return;
            // Falls through to default, which only returns.
            case 4:
                if (this.control.videoModel != null) {
                    this.control.videoModel.pauseCdeUrl();
                }
            default:
                return;
        }
    }
}
