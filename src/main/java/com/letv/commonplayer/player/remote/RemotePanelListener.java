/*
 * Receives every remote event, plus the panel's life: attached on device connection and detached
 * on release.
 */
package com.letv.commonplayer.player.remote;

import com.letv.commonplayer.player.panel.PlayerPanelListener;

public interface RemotePanelListener extends RemoteEventListener {

    void onPanelAttached(PlayerPanelListener panel);

    void onPanelDetached(PlayerPanelListener panel);
}
