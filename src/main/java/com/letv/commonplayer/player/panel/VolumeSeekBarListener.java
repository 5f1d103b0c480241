/*
 * Adapter for the vertical volume bar that sends start, progress and stop events to the panel
 * listener's volume callbacks. The listener is looked up on every event, so one set after
 * construction still receives them, and events that arrive with no listener are dropped.
 */
package com.letv.commonplayer.player.panel;

import android.widget.SeekBar;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Owning panel, read only for its listener.
     */
    final PlayerPanelView panelView;

    VolumeSeekBarListener(PlayerPanelView view) {
        panelView = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (panelView.listener != null) {
            panelView.listener.onVolumeProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (panelView.listener != null) {
            panelView.listener.onVolumeStart(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (panelView.listener != null) {
            panelView.listener.onVolumeStop(seekBar);
        }
    }

}
