/*
 * Holds a PlayerActivity reference for the PlayerMarker type and adds no methods of its own.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.listener.PlayerMarker;

final class PlayerStateListener implements PlayerMarker {

    final PlayerActivity activity;

    PlayerStateListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
