/*
 * Sends a push callback across processes: onMessage writes the callback descriptor token and the
 * string, runs transaction 1 on the remote binder, and rethrows any exception written into the
 * reply.
 */
package com.letv.push.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class PushCallbackProxy implements IPushCallback {

	private IBinder remote;

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final void onMessage(String packet) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushCallback");
			data.writeString(packet);
			this.remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			// Both parcels are recycled even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	PushCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

}
