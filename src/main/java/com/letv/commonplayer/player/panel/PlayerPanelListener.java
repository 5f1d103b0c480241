/*
 * Callback adapter through which the player panel reports user actions: seek and volume drags,
 * stream and option picks, popup toggles and button clicks. Every method is a no-op that returns
 * false, so a subclass overrides only the events it needs. The panel view and its seek, volume and
 * timeline helpers call these on one listener, and none of the shown callers read the boolean
 * results.
 */
package com.letv.commonplayer.player.panel;

import android.widget.SeekBar;

import com.letv.commonplayer.player.model.PlayItem;

public abstract class PlayerPanelListener {

    public boolean onSeekStart(SeekBar seekBar) {
        return false;
    }

    public boolean onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        return false;
    }

    public boolean onSeekStop(SeekBar seekBar) {
        return false;
    }

    public boolean onStreamSelected(PlayItem.StreamCodeInfo stream) {
        return false;
    }

    public boolean onOptionSelected(Object option) {
        return false;
    }

    public boolean onVolumeVisibilityChanged(boolean volumeVisible) {
        return false;
    }

    public boolean onVolumeProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        return false;
    }

    public boolean onVolumeStart(SeekBar seekBar) {
        return false;
    }

    public boolean onVolumeStop(SeekBar seekBar) {
        return false;
    }

    public boolean onStreamListToggled(boolean streamVisible) {
        return false;
    }

    public boolean onNameClick() {
        return false;
    }

    public boolean onTheatreClick() {
        return false;
    }

    public boolean onFullScreenClick() {
        return false;
    }

    public boolean onRewindClick() {
        return false;
    }

    public boolean onPlayPauseClick() {
        return false;
    }

    public boolean onBackClick() {
        return false;
    }

    public boolean onPreviousClick() {
        return false;
    }

    public boolean onNextClick() {
        return false;
    }

    public boolean onTimeLineClick() {
        return false;
    }

    public boolean onLockClick() {
        return false;
    }

    /**
     * Supplies the current item to the panel's stream picker. Returning null, as here, drops a
     * theatre-mode pick whose resolution index is above 1 without changing the selection.
     */
    public PlayItem<?> getPlayItem() {
        return null;
    }
}
