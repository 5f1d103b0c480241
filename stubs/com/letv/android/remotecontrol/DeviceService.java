/*
 * Stand-in for the outside remote control app's device service: one device that plays what it is
 * told. Its binder takes the player's commands (play_pause, play_seek, return) and reports its
 * state as the app does: position "hh:mm:ss", state 2 playing / 3 stopped / 4 paused, and volume.
 * From another process the calls arrive as transactions: 1 connect, 2 getDeviceState, 3 sendCommand.
 */
package com.letv.android.remotecontrol;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.android.remotedevice.DeviceControl;

public class DeviceService extends Service {

    private final Device device = new Device();

    @Override
    public IBinder onBind(Intent intent) {
        return device;
    }

    public static final class Device extends Binder implements DeviceControl {
        private boolean connected;
        private String position = "00:00:00";
        private int state = 2;

        public Device() {
            attachInterface(this, DeviceControl.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 3) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DeviceControl.class.getName());
            if (code == 1) {
                connect();
            } else if (code == 3) {
                sendCommand(data.readString(), data.readString(), data.readBundle());
            }
            reply.writeNoException();
            if (code == 2) {
                reply.writeBundle(getDeviceState());
            }
            return true;
        }

        @Override
        public synchronized void connect() {
            connected = true;
        }

        @Override
        public synchronized Bundle getDeviceState() {
            Bundle bundle = new Bundle();
            bundle.putString("position", position);
            bundle.putInt("state", state);
            bundle.putInt("volume", 50);
            return bundle;
        }

        @Override
        public synchronized void sendCommand(String deviceId, String action, Bundle param) {
            if (!connected) {
                return;
            }
            if ("play_pause".equals(action)) {
                state = param.getBoolean("play_pause") ? 4 : 2;
            } else if ("play_seek".equals(action)) {
                position = param.getString("seek");
            } else if ("return".equals(action)) {
                state = 3;
            }
        }
    }
}
