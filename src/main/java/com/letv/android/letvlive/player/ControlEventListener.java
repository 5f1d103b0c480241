/*
 * Holds a PlayerActivity reference for the DanmakuEventMarker type and adds no behaviour of its
 * own.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.controller.callbacks.DanmakuEventMarker;

final class ControlEventListener implements DanmakuEventMarker {

    final PlayerActivity activity;

    ControlEventListener(PlayerActivity activity) {
        this.activity = activity;
    }
}
