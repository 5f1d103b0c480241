/*
 * Installed by PlayerManager as the view controller's next listener. On each event it reads the
 * manager's options, orientation and appInterface at that moment, so an appInterface set after
 * construction is still seen.
 */
package com.letv.commonplayer;

import com.letv.commonplayer.player.control.PlayerControlListener;

final class PlayerEventHandler implements PlayerControlListener {
    final PlayerManager manager;

    PlayerEventHandler(PlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEvent() {
        // In landscape the orientation is toggled; otherwise the host app handles it
        if (manager.controlParams.isEnabled() && PlayerManager.isLandscape()) {
            manager.orientationHelper.toggleOrientation();
        } else if (manager.appInterface != null) {
          manager.appInterface.onBackRequested();
        }
    }
    
}
