/*
 * Forwards the playback seek bar's start, progress and stop events to the panel's listener, which
 * is read on each call, and drops them while no listener is set.
 */
package com.letv.commonplayer.player.panel;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Back-reference to the owning panel; only its listener field is used.
     */
    final PlayerPanelView panelView;

    SeekBarListener(PlayerPanelView view) {
        panelView = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (panelView.listener != null) {
            panelView.listener.onSeekProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (panelView.listener != null) {
            panelView.listener.onSeekStart(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (panelView.listener != null) {
            panelView.listener.onSeekStop(seekBar);
        }
    }

}
