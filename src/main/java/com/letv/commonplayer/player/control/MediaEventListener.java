/*
 * Receives media engine events for BasePlayerControl and turns them into state changes, UI updates
 * and tracker calls. It shares the state, suspended, pendingResume and loadingCount fields with
 * the gesture, seek-bar and remote-state listeners. onPrepared moves to PREPARED and starts
 * playback and the periodic sync. onNeedBuffer and onBufferComplete bracket a stall, and
 * onCompletion and onError end playback as COMPLETED or ERROR.
 */
package com.letv.commonplayer.player.control;

import com.letv.mobile.core.util.NetworkUtils;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.model.PlayItem.VideoType;
import com.letv.media.player.MediaSource;

final class MediaEventListener implements MediaSource {
    final BasePlayerControl control;

    MediaEventListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onCompletion() {
        this.control.logger.debug("onCompletion");
        // Cleared so that a later onBufferComplete does not pause playback because of a pause
        // recorded before completion.
        this.control.suspended = false;
        BasePlayerControl.cancelStatusCheck(this.control);
        this.control.tracker.trackCompletion();
        this.control.state = PlayerState.COMPLETED;
    }

    @Override
    public final void onError(int what, int extra) {
        BasePlayerControl.cancelStatusCheck(this.control);
        this.control.suspended = false;
        this.control.state = PlayerState.ERROR;
        this.control.tracker.trackError("" + what);
        // The app listener can take over error handling by returning true. Otherwise network type
        // 0 shows the no-network tip, and any other type shows the generic error tip.
        if (this.control.appListener == null || !this.control.appListener.onPlayError()) {
            if (NetworkUtils.getNetworkType() == 0) {
                this.control.showNetworkUnavailable();
            } else {
                BasePlayerControl.showErrorTip(this.control);
            }
        }
    }

    @Override
    public final void onBufferComplete() {
        this.control.logger.info("onBufferOver");
        this.control.pendingResume = false;
        if (this.control.playerView != null) {
            BasePlayerControl.hideBuffering(this.control);
        }
        this.control.tracker.trackBufferOver();
        if (this.control.appListener != null) {
            AppInterface listener = this.control.appListener;
        }
        BasePlayerControl.hideLoading(this.control);
        // A pause reported while stalled is applied here, after buffering ends, and then cleared.
        // PlayStateListener.onPaused sets suspended once the player is prepared.
        if (this.control.suspended) {
            this.control.pausePlaying();
            this.control.suspended = false;
        }
    }

    @Override
    public final void onSeekComplete() {
    }

    @Override
    public final void onBufferProgress(int progress) {
        this.control.logger.info("onBufferUpdating,progress:" + progress);
        if (this.control.appListener != null) {
            AppInterface listener = this.control.appListener;
        }
        // Every progress update makes the bottom bar visible.
        this.control.playerView.showBottomBar();
    }

    @Override
    public final void onFirstFrame() {
        BasePlayerControl.hideLoading(this.control);
        // Returning true from onFirstFrameShown suppresses only the log line; loading is hidden
        // either way.
        if (this.control.appListener == null || !this.control.appListener.onFirstFrameShown()) {
            this.control.logger.info("notifyFirstFrame");
        }
    }

    @Override
    public final void onNeedBuffer() {
        this.control.logger.info("onNeedBuffer");
        this.control.playerView.show(false);
        this.control.cancelResetTask();
        this.control.playerView.setPlayBarVisible(true);
        // loadingCount holds where the last seek landed, set by onSeekEnded. A seek that ends at
        // 30000 stores 30000, and a stall still at 30000 keeps pendingResume set; any other
        // position clears it.
        if (this.control.getCurrentPosition() == this.control.loadingCount) {
            this.control.pendingResume = true;
        } else {
            this.control.pendingResume = false;
        }
        // Marks the start of the stall with the wall-clock time in milliseconds.
        this.control.messageRouter.setBlockDuration(System.currentTimeMillis());
        this.control.tracker.trackBuffering(this.control.player.getPosition());
        // The buffering indicator is skipped while the app listener reports an error state.
        if (this.control.appListener == null || !this.control.appListener.isPlayerInError()) {
            BasePlayerControl.showBuffering(this.control);
        }
    }

    @Override
    public final void onPrepared() {
        this.control.logger.info("onPrePared");
        BasePlayerControl.cancelStatusCheck(this.control);
        this.control.state = PlayerState.PREPARED;
        this.control.prepared = true;
        // Runs only for a set, non-live model: the start position is applied, and handleTrialEnd
        // runs when isTrialPlay returns false for the play response. Live streams skip both.
        if (this.control.videoModel != null && this.control.videoModel.getVideoType() != VideoType.LIVE) {
            BasePlayerControl.applyStartPosition(this.control);
            if (!BasePlayerControl.isTrialPlay(this.control, this.control.playResponse)) {
                BasePlayerControl.handleTrialEnd(this.control);
            }
        }
        // Auto-start needs canPlay plus either no app listener or its consent. The steps after
        // this block run either way.
        if ((this.control.appListener == null || this.control.appListener.allowsAutoPlay()) && this.control.canPlay()) {
            this.control.onPlayStarted();
            this.control.playerView.hideTips();
        }
        this.control.playerView.setSeekLocked(true);
        // The seek lock, the sync loop, the speed check and the start timestamp are set up after
        // every prepare, whether or not auto-start happened.
        BasePlayerControl.onPrepareDone(this.control);
        this.control.startSyncPlayerState();
        BasePlayerControl.scheduleSpeedCheck(this.control);
        // PlayerHandler passes this base time to trackProgress on each sync tick.
        this.control.startTimeMillis = System.currentTimeMillis();
        this.control.tracker.trackPlayStart(this.control.playStart);
        if (this.control.getCurrentPosition() == 0) {
            BasePlayerControl.startPlayback(this.control);
        } else {
            BasePlayerControl.startPlayback(this.control);
        }
    }

    @Override
    public final void onSeekEnded() {
        if (this.control.appListener != null) {
            AppInterface listener = this.control.appListener;
        }
        // The landing position is stored only if a seek or drag set pendingResume, so onNeedBuffer
        // can spot a stall at that same spot.
        if (this.control.pendingResume) {
            this.control.loadingCount = this.control.getCurrentPosition();
        }
        this.control.pendingResume = false;
    }

    @Override
    public final void onMediaInfo() {
        if (this.control.appListener != null) {
            AppInterface listener = this.control.appListener;
        }
    }
}
