package com.letv.commonplayer.player.api;

import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.commonplayer.player.model.PlayItem;

/**
 * What the host app answers for the player. Each answer defaults to "not handled" (false); the host
 * overrides the ones it handles. Where the player asks whether a step is intercepted, true means the
 * host took it over.
 */
public abstract class AppInterface {

    /** Asked before the network check; true skips it. */
    public boolean checkLinkShell() {
        return false;
    }

    /** Told that the play data request failed. */
    public boolean onNetworkRestored() {
        return false;
    }

    /** Asked when buffering starts; true keeps the player's buffering view hidden. */
    public boolean isPlayerInError() {
        return false;
    }

    /** Asked on a player error; true keeps the player's error tip hidden. */
    public boolean onPlayError() {
        return false;
    }

    /** Asked before a delayed stop; true leaves the stop to the host. */
    public boolean onPlaybackStopped() {
        return false;
    }

    public boolean isPlaybackAvailable() {
        return false;
    }

    /** Handed the charge and play objects of a paid or trial item; true when the host handled it. */
    public boolean onCallBack(BaseCallBackModel model) {
        return false;
    }

    /** Asked when the player is prepared; false leaves the start to the host. */
    public boolean allowsAutoPlay() {
        return true;
    }

    /** Told of the first frame; true when the host handled it. */
    public boolean onFirstFrameShown() {
        return false;
    }

    /** Told of a stream chosen on the panel; false lets the player restart with it. */
    public boolean switchDefinition(PlayItem.StreamCodeInfo info) {
        return false;
    }

    /** Told that the panel's back button asks to leave. */
    public void onBackRequested() {
    }

    /** Told of a pause (true) or resume (false) from the panel. */
    public boolean applyPlaybackFlag(boolean paused) {
        return false;
    }

    public boolean resumePlayback() {
        return false;
    }

    public void onPanelShown() {
    }

    public void onPanelHidden() {
    }
}
