/*
 * Delivers client events to the listener on this handler's thread. A what of 1 carries position
 * and duration in arg1 and arg2, together with the current state. A 2 reports the connected
 * device, and 3, 4 and 5 report paused, playing and stopped. Each case does nothing when no
 * listener is set.
 */
package com.letv.commonplayer.player.remote;

import android.os.Handler;
import android.os.Message;

final class ClientHandler extends Handler {
    private final RemoteDeviceClient client;

    ClientHandler(RemoteDeviceClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:// 播放进度
            if (client.listener != null) {
                // The state is read when the message is handled, so it can be newer than the
                // polled position it travels with.
                client.listener.onProgress(msg.arg1, msg.arg2, client.state);
            }
            break;
        case 2:// 设备服务已连接
            if (client.listener != null) {
                client.listener.onDeviceConnected(client.deviceInfo);
            }
            break;
        case 3:// 暂停播放
            if (client.listener != null) {
                client.listener.onPaused();
            }
            break;
        case 4:// 开始播放
            if (client.listener != null) {
                client.listener.onPlaying();
            }
            break;
        case 5:// 结束播放
            if (client.listener != null) {
                client.listener.onStopped();
            }
            break;
        }
    }
}
