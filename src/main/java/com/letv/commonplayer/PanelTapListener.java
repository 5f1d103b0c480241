/*
 * Panel listener that toggles the screen orientation through the manager's RotationController when
 * the full-screen button is clicked, then returns the base class's result.
 */
package com.letv.commonplayer;

import com.letv.commonplayer.player.panel.PlayerPanelListener;

final class PanelTapListener extends PlayerPanelListener {
    final PlayerManager manager;

    PanelTapListener(PlayerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final boolean onFullScreenClick() {
        manager.orientationHelper.toggleOrientation();
        
        return super.onFullScreenClick();
    }
}
