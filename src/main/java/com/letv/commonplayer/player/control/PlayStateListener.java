/*
 * Keeps the control and its panel in step with remote playback reports. Progress and play/pause
 * reports update the view and the shared state and suspended fields that MediaEventListener also
 * reads. Panel attach and detach add or remove panel listeners on the view. When the remote side
 * becomes unavailable, local state syncing restarts and the stream loader is released.
 */
package com.letv.commonplayer.player.control;

import com.letv.android.remotedevice.DeviceInfo;
import com.letv.commonplayer.player.panel.PlayState;
import com.letv.commonplayer.player.panel.PlayerPanelListener;
import com.letv.commonplayer.player.remote.PlaybackState;
import com.letv.commonplayer.player.remote.RemotePanelListener;

final class PlayStateListener implements RemotePanelListener {
    final BasePlayerControl control;

    PlayStateListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onProgress(int position, int duration, PlaybackState playbackState) {
        switch (playbackState) {
            case PLAYING: {
                // Time and position are updated only on PLAYING: setCurrentTime shows the total
                // time, the seek bar counts seconds.
                this.control.playerView.setCurrentTime(duration);
                this.control.playerView.setSeekPosition(position);
                // While playing, the panel offers PAUSE; any other state offers PLAY and leaves
                // time and position untouched.
                this.control.playerView.setPanelStateListener(PlayState.PAUSE);
                break;
            }
            default:
                this.control.playerView.setPanelStateListener(PlayState.PLAY);
                break;
        }
    }

    @Override
    public final void onDeviceConnected(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onRemoteUnavailable() {
        this.control.startSyncPlayerState();
        this.control.releaseStreamLoader();
    }

    @Override
    public final void onPlaying() {
        this.control.suspended = false;
        this.control.state = PlayerState.STARTED;
        this.control.playerView.setPanelStateListener(PlayState.PAUSE);
    }

    @Override
    public final void onPaused() {
        // suspended is set only after prepare, so MediaEventListener.onBufferComplete can reapply
        // this pause once buffering ends.
        if (this.control.prepared) {
            this.control.suspended = true;
        }
        // Repeated pause reports leave the panel alone once state is already PAUSED.
        if (this.control.state != PlayerState.PAUSED) {
            this.control.state = PlayerState.PAUSED;
            this.control.playerView.setPanelStateListener(PlayState.PLAY);
        }
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onPanelAttached(PlayerPanelListener panelListener) {
        // A null listener or missing view is ignored. The containment check stops a listener that
        // is already present from being prepended again.
        if (panelListener != null && this.control.playerView != null && !this.control.playerView.containsPanelListener(panelListener)) {
            this.control.playerView.prependPanelListener(panelListener);
        }
    }

    @Override
    public final void onPanelDetached(PlayerPanelListener panelListener) {
        // A null listener or missing view is ignored here too.
        if (panelListener != null && this.control.playerView != null) {
            this.control.playerView.removePanelListener(panelListener);
        }
    }
}
