/*
 * Forwards every client event to the controller's panel listener. On device connection it first
 * creates a PlaybackPanel, stores it on the controller and attaches it.
 */
package com.letv.commonplayer.player.remote;

import com.letv.android.remotedevice.DeviceInfo;

final class RemoteListenerAdapter implements RemoteEventListener {

    final RemoteController controller;

    RemoteListenerAdapter(RemoteController controller) {
        this.controller = controller;
    }

    @Override
    public void onPaused() {
        controller.panelListener.onPaused();
    }

    @Override
    public void onProgress(int position, int duration, PlaybackState currentState) {
        controller.panelListener.onProgress(position, duration, currentState);
    }

    @Override
    public void onDeviceConnected(DeviceInfo device) {
        // Each connection replaces the earlier panel; release detaches whichever panel is current.
        controller.panel = new PlaybackPanel(controller);
        if (controller.panelListener != null) {
            controller.panelListener.onPanelAttached(controller.panel);
        }
        controller.panelListener.onDeviceConnected(device);
    }

    @Override
    public void onPlaying() {
        controller.panelListener.onPlaying();
    }

    @Override
    public void onRemoteUnavailable() {
        controller.panelListener.onRemoteUnavailable();
    }

    @Override
    public void onStopped() {
        controller.panelListener.onStopped();
    }

}
