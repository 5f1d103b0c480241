package com.letv.commonplayer.player.tip;

/**
 * Listener for clicks on the warning tip
 */
public interface TipListener {

    /**
     * Called when the retry view of the warning tip is clicked
     */
    void onRetryClicked();

    /**
     * Called when the switch icon of the warning tip is clicked
     */
    void onSwitchClicked();

}
