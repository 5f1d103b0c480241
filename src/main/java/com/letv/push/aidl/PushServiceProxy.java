/*
 * Calls the push service in another process: each method writes the service descriptor token and
 * its arguments, runs a transaction code that PushServiceStub maps to the same method (1 sendPush,
 * 2 register, 3 sendMessage, 4 getVersion, 5 unregister), then rethrows any remote exception
 * before reading results. Argument order must match the stub's read order.
 */
package com.letv.push.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *推送服务
 *
 */
final class PushServiceProxy implements IPushService {

	private IBinder remote;

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final boolean sendPush(byte[] packet, IPushCallback push)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		IBinder pushBinder = null;
		boolean callResult = true;
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushService");
			data.writeByteArray(packet);
			if (push != null) {
				pushBinder = push.asBinder();
			}
			// A null callback goes over as a null binder, which the stub reads as no callback.
			data.writeStrongBinder(pushBinder);
			this.remote.transact(1, data, reply, 0);
			reply.readException();
			// The stub writes 1 for true and 0 for false; only 0 turns the result false.
			int v=reply.readInt();
			if(v==0){
				callResult=false;
			}
			// Copies the array the stub echoes back into the caller's packet array, so packet
			// holds whatever bytes the service left after sendPush.
			reply.readByteArray(packet);// 没有使用
		} finally {
			reply.recycle();
			data.recycle();
		}
		return callResult;
	}

	@Override
	public final String getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String callResult = "";
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushService");
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			callResult = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return callResult;
	}

	/**
	 * 远端调用方法
	 */
	@Override
	public final void register(String app, String account)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushService");
			data.writeString(app);
			data.writeString(account);
			this.remote.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final void unregister(String app, String account)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushService");
			data.writeString(app);
			data.writeString(account);
			this.remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	/**
	 * 远端发送方法
	 */
	@Override
	public final void sendMessage(String account, byte[] packet)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.letv.push.aidl.ILetvPushService");
			data.writeString(account);
			data.writeByteArray(packet);
			this.remote.transact(3, data, reply, 0);
			reply.readException();
			// Same echo as in sendPush: the service's copy of packet is read back into the
			// caller's array.
			reply.readByteArray(packet);// 没有使用
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	PushServiceProxy(IBinder remote) {
		this.remote = remote;
	}

}
