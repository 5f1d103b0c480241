/*
 * StateCheck whose check reports whether the app is in landscape, read through the static
 * PlayerManager.isLandscape on every call; PlayerManager installs it as the playback limit policy.
 */
package com.letv.commonplayer;

import com.letv.commonplayer.player.control.StateCheck;

final class OrientationAdapter implements StateCheck {
    final PlayerManager manager;

    OrientationAdapter(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean check() {
        return PlayerManager.isLandscape();
    }
    
}
