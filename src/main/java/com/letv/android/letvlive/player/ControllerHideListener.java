/*
 * Playback listener that, on every playback event, asks the player's controller to update; it has
 * no other effect.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.listener.PlaybackListener;

final class ControllerHideListener implements PlaybackListener {
    final PlayerActivity activity;

    ControllerHideListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackEvent() {
        activity.player.getController().update();
    }
}
