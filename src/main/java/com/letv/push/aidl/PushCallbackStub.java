/*
 * Receives push callbacks: the constructor attaches this object under the callback descriptor so a
 * same-process lookup returns it directly, and onTransact turns transaction 1 into a call to the
 * subclass's onMessage.
 */
package com.letv.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 发布状态回调
 *
 */
public abstract class PushCallbackStub extends Binder implements IPushCallback {

	public PushCallbackStub() {
		this.attachInterface(this, "com.letv.push.aidl.ILetvPushCallback");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean flag = true;
		switch (code) {

		case INTERFACE_TRANSACTION:
			reply.writeString("com.letv.push.aidl.ILetvPushCallback");
			break;
		case 1:
			// Throws SecurityException when the token differs from the one PushCallbackProxy
			// writes.
			data.enforceInterface("com.letv.push.aidl.ILetvPushCallback");
			String packet = data.readString();
			this.onMessage(packet);
			reply.writeNoException();
			break;
		default:
			flag = super.onTransact(code, data, reply, flags);
			break;
		}
		return flag;
	}
}
