/*
 * Turns the player panel's button, seek-bar and volume-bar events into calls on BasePlayerControl,
 * then passes each event to the PlayerPanelListener base and returns its result. A drag runs in
 * order: onSeekStart stops syncing and puts the player into seek mode, and onSeekProgressChanged
 * previews the clamped target and direction. onSeekStop then restarts syncing, ends seek mode and
 * commits the final progress. Drag steps are ignored while the state is STOPED or COMPLETED.
 */
package com.letv.commonplayer.player.control;

import android.widget.SeekBar;

import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.commonplayer.player.model.PlayItem.StreamCodeInfo;
import com.letv.commonplayer.player.panel.PlayState;
import com.letv.commonplayer.player.panel.PlayerPanelListener;
import com.letv.commonplayer.player.support.StreamSelector;
import com.letv.tracker.enums.Operation;

final class SeekBarListener extends PlayerPanelListener {
    /**
     * Last clamped progress seen during a drag, used to tell forward from backward; it starts at 0
     * and is not reset between drags.
     */
    private int lastProgress;
    final BasePlayerControl control;

    SeekBarListener(BasePlayerControl control) {
        this.control = control;
    }

    @Override
    public final boolean onRewindClick() {
        AppInterface listener = this.control.appListener;
        return super.onRewindClick();
    }

    @Override
    public final boolean onNextClick() {
        AppInterface listener = this.control.appListener;
        // The next item is started through the control before the base handler runs.
        BasePlayerControl.playNext(this.control);
        return super.onNextClick();
    }

    @Override
    public final boolean onNameClick() {
        AppInterface listener = this.control.appListener;
        return super.onNameClick();
    }

    @Override
    public final boolean onPreviousClick() {
        AppInterface listener = this.control.appListener;
        return super.onPreviousClick();
    }

    @Override
    public final boolean onPlayPauseClick() {
        // After completion with a model set, play restarts from position 0: URL playback uses
        // playUrl and anything else uses the full start procedure. In any other case the click
        // toggles play and pause.
        if (this.control.state == PlayerState.COMPLETED && this.control.videoModel != null) {
            this.control.videoModel.setStartPosition(0);
            if (this.control.isUrlPlay) {
                this.control.playUrl();
            } else {
                this.control.startPlayProcedure();
            }
        } else {
            BasePlayerControl.togglePlayback(this.control);
        }
        return super.onPlayPauseClick();
    }

    @Override
    public final boolean onTheatreClick() {
        boolean topVisible = true;
        // From mode 0, picks mode 1 or 2 according to which StreamSelector check the current
        // stream code passes, or 0 if neither passes. From any other mode it returns to 0.
        if (this.control.audioEffectMode == 0) {
            if (StreamSelector.isDolbyCode(this.control.videoModel.getPlayStreamCode())) {
                this.control.setAudioEffect(1);
            } else if (StreamSelector.isDts(this.control.videoModel.getPlayStreamCode())) {
                this.control.setAudioEffect(2);
            } else {
                this.control.setAudioEffect(0);
            }
        } else {
            this.control.setAudioEffect(0);
        }
        PlayerController playerView = this.control.playerView;
        // Reads audioEffectMode after setAudioEffect; the top bar is shown unless the mode is 0.
        if (this.control.audioEffectMode == 0) {
            topVisible = false;
        }
        playerView.setTopVisible(topVisible);
        this.control.showAudioTip();
        return super.onTheatreClick();
    }

    @Override
    public final boolean onOptionSelected(Object stream) {
        // The option arrives as an Object and must be a StreamCodeInfo, or the cast throws
        // ClassCastException.
        BasePlayerControl.switchStream(this.control, (StreamCodeInfo) stream);
        return super.onOptionSelected(stream);
    }

    @Override
    public final boolean onSeekStart(SeekBar seekBar) {
        // pendingResume set here is cleared by MediaEventListener.onSeekEnded or onBufferComplete.
        if (!(this.control.state == PlayerState.STOPED || this.control.state == PlayerState.COMPLETED)) {
            this.control.pendingResume = true;
            this.control.logger.debug("拖拽开始");

            // Syncing stops first, so sync ticks do not move the bar while it is dragged.
            this.control.stopSyncPlayerState();
            if (this.control.player != null) {
                this.control.player.beginSeek();
                this.control.seekBase = this.control.player.getPosition();
            }
        }
        return super.onSeekStart(seekBar);
    }

    @Override
    public final boolean onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-made changes outside STOPED and COMPLETED are handled; other updates go
        // straight to the base.
        if (!(this.control.state == PlayerState.STOPED || this.control.state == PlayerState.COMPLETED || !fromUser)) {
            this.control.playerView.scheduleHide();
            // Direction compares the raw progress with the last clamped value. With last 500 and
            // new 420 it shows FAST_BACK; equal values show FAST_RUN.
            if (progress < this.lastProgress) {
                this.control.playerView.setPanelStateListener(PlayState.FAST_BACK);
            } else {
                this.control.playerView.setPanelStateListener(PlayState.FAST_RUN);
            }
            // From here the clamped value is what the view shows, what lastProgress stores and
            // what the base receives.
            progress = BasePlayerControl.clampSeekPosition(this.control, progress);
            // The forward flag uses strict greater-than, so an unchanged position counts as not
            // forward even though FAST_RUN was shown.
            this.control.playerView.updateSeekState(progress, false, progress > this.lastProgress, this.control.getDuration());
            this.lastProgress = progress;
        }
        return super.onSeekProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public final boolean onBackClick() {
        if (this.control.playerView != null) {
            this.control.playerView.setPlayBarVisible(false);
            // Only when a view exists: the play bar is hidden and the router's block duration is
            // reset to 0.
            this.control.messageRouter.setBlockDuration(0);
        }
        return super.onBackClick();
    }

    @Override
    public final boolean onVolumeVisibilityChanged(boolean visible) {
        if (visible) {
            // refreshProgress runs only when the volume bar becomes visible.
            this.control.refreshProgress();
        }
        return super.onVolumeVisibilityChanged(visible);
    }

    @Override
    public final boolean onVolumeStart(SeekBar seekBar) {
        return super.onVolumeStart(seekBar);
    }

    @Override
    public final boolean onSeekStop(SeekBar seekBar) {
        if (!(this.control.state == PlayerState.STOPED || this.control.state == PlayerState.COMPLETED)) {
            this.control.playerView.scheduleHide();
            this.control.startSyncPlayerState();
            // Progress is read before endSeek, and commitSeek then receives it with the operation
            // tagged as Drag.
            int progress = seekBar.getProgress();
            if (this.control.player != null) {
                this.control.player.endSeek();
            }
            this.control.logger.debug("拖拽结束");
            this.control.operation = Operation.Drag;
            BasePlayerControl.commitSeek(this.control, progress);
        }
        return super.onSeekStop(seekBar);
    }

    @Override
    public final boolean onVolumeProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // User changes on the volume bar reschedule the hide and pass the raw bar progress to
        // seekTo.
        if (fromUser) {
            this.control.playerView.scheduleHide();
            this.control.seekTo(progress);
        }
        return super.onVolumeProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public final boolean onVolumeStop(SeekBar seekBar) {
        // Releasing the volume bar hides the panel.
        this.control.hidePanel();
        return super.onVolumeStop(seekBar);
    }

    @Override
    public final PlayItem<?> getPlayItem() {
        // The control's current model, which may be null.
        return this.control.videoModel;
    }
}
