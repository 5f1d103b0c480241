/*
 * Runs on the Timer thread. It refreshes the client's state, then posts a progress message for
 * PLAYING or PAUSED and a stopped message for STOPED. Other states post nothing.
 */
package com.letv.commonplayer.player.remote;

import android.os.Message;

import java.util.TimerTask;

final class PollTask extends TimerTask {

    private final RemoteDeviceClient client;

    PollTask(RemoteDeviceClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.refreshState();
        // Reads the state after refreshState, so a failed refresh reports the previous state
        // again.
        switch (client.state) {
        case PLAYING:
        case PAUSED:
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = client.position;
            msg.arg2 = client.duration;
            client.handler.sendMessage(msg);
            break;
        case STOPED:
            client.handler.sendEmptyMessage(5);
            break;
        default:
            break;
        }
    }
}
