package com.letv.commonplayer.player.remote;

import android.os.Bundle;

/**
 * Runs on its own thread started by sendCommand.
 */
final class CommandTask implements Runnable {

    final RemoteDeviceClient client;
    final String target, action;
    final Bundle param;

    CommandTask(final RemoteDeviceClient client, final String target, final String action, Bundle param) {
        this.client = client;
        this.target = target;
        this.action = action;
        this.param = param;
    }

    @Override
    public void run() {
        // Any exception from connect or the command is logged and the thread ends. Nothing is
        // reported to listeners.
        try {
            client.device.connect();
            client.device.sendCommand(target, action, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
