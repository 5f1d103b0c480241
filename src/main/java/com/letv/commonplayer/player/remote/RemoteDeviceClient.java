/*
 * Drives playback on a remote device. showDevicePicker launches the picker, and onActivityResult
 * binds to the remote control app's service for the chosen device. Commands such as play, pause,
 * seekTo and disconnect each run on a new thread through DeviceControl. A Timer calls
 * refreshState, which parses the device's state bundle into position and state. PollTask and the
 * command methods report changes as handler messages, and ClientHandler turns them into listener
 * callbacks.
 */
package com.letv.commonplayer.player.remote;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;

import com.letv.android.remotedevice.DeviceControl;
import com.letv.android.remotedevice.DeviceInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 远程设备客户端
 */
public final class RemoteDeviceClient {

    /**
     * The handler is bound to the Looper of the thread that constructs the client, so messages
     * posted from the timer or command threads reach listeners there.
     */
    final Handler handler = new ClientHandler(this);

    private Activity activity;

    private int volume = 0;

    /**
     * The position is in seconds, as parsed by refreshState; PollTask sends both fields as message
     * arguments.
     */
    int duration, position;

    /**
     * pollTask and timer are null while polling is stopped; startPolling and stopPolling set and
     * clear them together.
     */
    private TimerTask pollTask;

    private Timer timer;

    private ServiceConnection serviceConnection;

    DeviceControl device;

    DeviceInfo deviceInfo;

    /**
     * Starts as PREPARING; each successful refreshState overwrites it.
     */
    PlaybackState state = PlaybackState.PREPARING;

    RemoteEventListener listener;

    public RemoteDeviceClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each command gets its own thread, which connects the device and then sends. While device is
     * null, the command is dropped without notice.
     */
    private void sendCommand(final String deviceID, final String action, final Bundle param) {
        if (device != null) {
            new Thread(new CommandTask(this, deviceID, action, param)).start();
        }
    }

    /**
     * getPackageInfo throws when the package is absent; the catch leaves pkgInfo null, which gives
     * false.
     */
    private boolean isRemoteAppInstalled() {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = activity.getPackageManager().getPackageInfo("com.letv.android.remotecontrol", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pkgInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Synchronized because the Timer thread calls it. Any exception, such as a null deviceInfo or
     * a non-numeric segment, leaves position and state as they were.
     */
    final synchronized void refreshState() {
        if (device != null) {
            try {
                String deviceId = deviceInfo.deviceId;
                Bundle bundle = device.getDeviceState();
                String duration = bundle.getString("position");
                int state = bundle.getInt("state");
                volume = bundle.getInt("volume");
                int totalDuration = 0;
                // The "position" string is read right to left as seconds, minutes and hours:
                // "01:02:03" gives 3 + 2·60 + 1·3600 = 3723 seconds. A missing or empty string
                // gives 0.
                if (duration != null && duration.length() > 0) {
                    String[] durationArr = duration.split(":");
                    int len = durationArr.length;
                    for (int i = len - 1; i >= 0; i--) {
                        int dur = Integer.valueOf(durationArr[i]);
                        if (len - 1 - i == 0) {
                            totalDuration += dur;
                        } else {
                            int step = 1;
                            // step becomes 60 raised to the segment's distance from the right end.
                            for (int s = 1; s <= len - 1 - i; s++) {
                                step *= 60;
                            }
                            totalDuration += dur * step;
                        }
                    }
                }
                this.position = totalDuration;
                PlaybackState currentState = PlaybackState.PREPARING;
                // Device codes 2, 3 and 4 map to PLAYING, STOPED and PAUSED; any other code
                // becomes PREPARING.
                switch (state) {
                case 2:// 播放中
                    currentState = PlaybackState.PLAYING;
                    break;
                case 3:// 停止
                    currentState = PlaybackState.STOPED;
                    break;
                case 4:// 暂停
                    currentState = PlaybackState.PAUSED;
                    break;
                default:
                    break;
                }
                this.state = currentState;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 手动显示设备列表
     */
    public final void showDevicePicker() {
        if (isRemoteAppInstalled()) {
            Intent intent = new Intent();
            intent.setAction("com.letv.leui.intent.action.PICK_REMOTE_DEVICE");
            intent.putExtra("com.letv.leui.intent.extra.DEVICE_TYPE", 1);
            // Request code 1001 is the one onActivityResult checks for.
            activity.startActivityForResult(intent, 1001);
        } else {
            // Without the remote control app, the listener is told directly on the calling thread,
            // not through the handler.
            if (listener != null) {
                listener.onRemoteUnavailable();
            }
        }
    }

    /**
     * 播放跳转到指定时间
     * 
     * @param milliseconds
     */
    public final void seekTo(long milliseconds) {
        Bundle bundle = new Bundle();
        // Converts to whole seconds and formats them as hh:mm:ss, the same form refreshState
        // parses: 90000 ms gives "00:01:30".
        long l = milliseconds / 1000;
        String s = String.format("%02d:%02d:%02d", new Object[] { Long.valueOf(l / 3600L % 60L), Long.valueOf((l / 60L) % 60L), Long.valueOf(l % 60L) });
        if (s != null) {
            bundle.putString("seek", s);
            sendCommand(deviceInfo.deviceId, "play_seek", bundle);
        }
    }

    /**
     * The picker's answer (request code 1001): the client binds to the remote control app's
     * service for the device it returned.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode != 1001 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        deviceInfo = data.getParcelableExtra("com.letv.leui.intent.extra.DEVICE");
        // The connection is kept so that disconnect can unbind it.
        serviceConnection = new DeviceServiceConnection(this);
        activity.bindService(new Intent().setComponent(new ComponentName("com.letv.android.remotecontrol",
                "com.letv.android.remotecontrol.DeviceService")), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void setListener(RemoteEventListener listener) {
        this.listener = listener;
    }

    public final PlaybackState getState() {
        return this.state;
    }

    public final void startPolling() {
        // Cancelling first keeps at most one timer. The first poll runs after 2000 ms, then every
        // 1000 ms.
        stopPolling();
        pollTask = new PollTask(this);
        timer = new Timer();
        timer.schedule(pollTask, 2000, 1000);
    }

    public final void stopPolling() {
        if (timer != null) {
            // Cancel and then purge discard the scheduled task. When polling is already stopped,
            // nothing here runs.
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * 暂停
     */
    public final void pause() {
        if (deviceInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_pause", true);
            sendCommand(deviceInfo.deviceId, "play_pause", bundle);
        }
        // The paused message is posted even when no device is chosen, so listeners see the change
        // without waiting for the device.
        handler.sendEmptyMessage(3);
    }

    public final void play() {
        if (deviceInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_pause", false);
            sendCommand(deviceInfo.deviceId, "play_pause", bundle);
        }
        // As in pause, the playing message is posted whether or not a command was sent.
        handler.sendEmptyMessage(4);
    }

    public final void disconnect() {
        stopPolling();
        if (deviceInfo != null) {
            // The "return" command runs on its own thread; the unbinding below does not wait for
            // it.
            sendCommand(deviceInfo.deviceId, "return", null);
        }
        try {
            if (serviceConnection != null) {
                activity.unbindService(serviceConnection);
                serviceConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After this the activity is no longer held, so showDevicePicker and onActivityResult must
        // not be called on this client again.
        activity = null;
    }

}
