/*
 * Events from RemoteDeviceClient, delivered through its handler, except onRemoteUnavailable, which
 * showDevicePicker calls directly.
 */
package com.letv.commonplayer.player.remote;

import com.letv.android.remotedevice.DeviceInfo;

public interface RemoteEventListener {

    void onPaused();

    void onProgress(int position, int duration, PlaybackState currentState);

    void onDeviceConnected(DeviceInfo device);

    void onPlaying();

    void onRemoteUnavailable();

    void onStopped();

}
