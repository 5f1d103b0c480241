/*
 * Handles the seek bar and the play/pause control for the panel given out when a device connects,
 * turning UI actions into client commands.
 */
package com.letv.commonplayer.player.remote;

import android.widget.SeekBar;

import com.letv.commonplayer.player.panel.PlayerPanelListener;

final class PlaybackPanel extends PlayerPanelListener {

    final RemoteController controller;

    PlaybackPanel(RemoteController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onSeekStart(SeekBar seekBar) {
        // Polling stops during the drag, so no progress reports arrive until the seek ends.
        controller.client.stopPolling();
        return true;
    }

    @Override
    public boolean onPlayPauseClick() {
        // Toggles only from PLAYING or PAUSED; any other state ignores the click.
        switch (controller.client.getState()) {
        case PLAYING:
            controller.client.pause();
            break;
        case PAUSED:
            controller.client.play();
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public final boolean onSeekStop(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // The bar's progress is in seconds: 90 becomes seekTo(90000), and polling restarts after
        // its 2000 ms delay.
        controller.client.seekTo(progress * 1000);
        controller.client.startPolling();
        return true;
    }

}
