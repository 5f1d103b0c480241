/*
 * Carries the results of sending a log across processes through Binder. Stub is the receiving
 * side: onTransact reads each parcel and calls handleFail or handleSuccess. asInterface gives
 * callers either that Stub or a Proxy that writes the call into a parcel. Both sides must keep the
 * same parcel layout: interface token, then a presence int, then the event's fields.
 */
package com.letv.agnes.service.beans;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The tracker's callback, which the reporting app tells whether sending a log succeeded. Both
 * methods are sent one-way, so the service never waits for them.
 */
public interface ISEMSListener extends IInterface {
	void handleFail(IFailedEvent event) throws RemoteException;

	void handleSuccess(ISuccessEvent event) throws RemoteException;

	public static abstract class Stub extends Binder implements ISEMSListener {
		private static final String DESCRIPTOR = "com.letv.agnes.service.beans.ISEMSListener";
		/**
		 * Proxy sends and onTransact switches on these same codes, so each method's code must stay
		 * distinct.
		 */
		static final int TRANSACTION_handleFail = 1;
		static final int TRANSACTION_handleSuccess = 2;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static ISEMSListener asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
				// In the same process this returns the Stub itself, so calls are direct with no
				// parceling; otherwise the binder is wrapped in a Proxy.
				return (localInterface != null) && (localInterface instanceof ISEMSListener) ? (ISEMSListener) localInterface : new Proxy(binder);
			}
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean handled;
			switch (code) {
				case TRANSACTION_handleFail:
					// Checks the token that Proxy.send writes first, and rejects a parcel meant
					// for another interface.
					data.enforceInterface(DESCRIPTOR);
					// A 0 flag stands for a null event.
					this.handleFail(0 != data.readInt() ? IFailedEvent.CREATOR.createFromParcel(data) : null);
					handled = true;
					break;
				case TRANSACTION_handleSuccess:
					data.enforceInterface(DESCRIPTOR);
					this.handleSuccess(0 != data.readInt() ? ISuccessEvent.CREATOR.createFromParcel(data) : null);
					handled = true;
					break;
				case 1598968902:
					reply.writeString(DESCRIPTOR);
					handled = true;
					break;
				default:
					// Any other code gets Binder's default handling.
					handled = super.onTransact(code, data, reply, flags);
			}

			return handled;
		}

		private static class Proxy implements ISEMSListener {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void handleFail(IFailedEvent event) throws RemoteException {
				send(TRANSACTION_handleFail, event);
			}

			public void handleSuccess(ISuccessEvent event) throws RemoteException {
				send(TRANSACTION_handleSuccess, event);
			}

			/**
			 * For example, handleSuccess(null) writes the token and then 0, and the Stub then
			 * calls handleSuccess(null).
			 */
			private void send(int code, Parcelable event) throws RemoteException {
				Parcel _data = Parcel.obtain();

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (event != null) {
						_data.writeInt(1);
						event.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flag 1 makes the call one-way, so there is no reply.
					this.mRemote.transact(code, _data, null, 1);
				} finally {
					// Recycling in finally returns the parcel to its pool even when transact
					// throws.
					_data.recycle();
				}
			}
		}
	}
}
