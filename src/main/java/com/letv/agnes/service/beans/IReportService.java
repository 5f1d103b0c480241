/*
 * Defines the binder contract for sending reports to the reporting service and supplies both ends
 * of it. Stub runs in the service, reading each incoming transaction by code and calling the
 * matching abstract method; Proxy, which asInterface returns for a binder in another process,
 * packs each call into a Parcel and waits for the reply. Both ends must agree on the codes, the
 * ext-flag-bean layout of report calls and each bean's own field order.
 */
package com.letv.agnes.service.beans;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * The reporting app's service (action com.letv.agnes.REPORT_SERVICE). ext is the tracker's ext
 * setting from agnes.properties, sent with every report.
 */
public interface IReportService extends IInterface {
	/**
	 * The listener crosses as a binder object, so the service receives a handle it can call back
	 * into the caller's process.
	 */
	void addListener(ISEMSListener listener) throws RemoteException;

	void removeLog(String logName) throws RemoteException;

	void reportApp(int ext, IApp app) throws RemoteException;

	void reportError(int ext, ISEMSError error) throws RemoteException;

	void reportEvent(int ext, IEvent event) throws RemoteException;

	void reportLog(int ext, ILogFile file) throws RemoteException;

	void reportMusicPlay(int ext, IMusicPlay play) throws RemoteException;

	void reportResend(int ext, IResend resend) throws RemoteException;

	void reportVideoPlay(int ext, IVideoPlay play) throws RemoteException;

	void reportWidget(int ext, IWidget widget) throws RemoteException;

	public static abstract class Stub extends Binder implements IReportService {
		/**
		 * writeInterfaceToken puts this string at the front of every request, and enforceInterface
		 * in onTransact rejects a parcel whose token differs with a SecurityException.
		 */
		private static final String DESCRIPTOR = "com.letv.agnes.service.beans.IReportService";
		/**
		 * The codes are contiguous from 1 to 10; onTransact's range check and its default branch
		 * rely on that, so a new method needs code 11 and a wider bound.
		 */
		static final int TRANSACTION_addListener = 1;
		static final int TRANSACTION_removeLog = 2;
		static final int TRANSACTION_reportApp = 3;
		static final int TRANSACTION_reportError = 4;
		static final int TRANSACTION_reportEvent = 5;
		static final int TRANSACTION_reportLog = 6;
		static final int TRANSACTION_reportMusicPlay = 7;
		static final int TRANSACTION_reportResend = 8;
		static final int TRANSACTION_reportVideoPlay = 9;
		static final int TRANSACTION_reportWidget = 10;

		public Stub() {
			// Registering this object under the descriptor lets queryLocalInterface find it when
			// the caller lives in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object directly when it lives in this process, otherwise wraps the
		 * binder in a proxy. A null binder gives null.
		 */
		public static IReportService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
				// In the local case no parceling happens, so beans reach the implementation as the
				// caller's own objects.
				return (localInterface != null) && (localInterface instanceof IReportService) ? (IReportService) localInterface : new Proxy(binder);
			}
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each report arrives as the ext int, then a 0/1 null flag and the bean.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1598968902) {
				// IBinder.INTERFACE_TRANSACTION answers descriptor queries with this interface's name.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Any other code, such as 0 or 11, goes to Binder's default handling.
			if (code < TRANSACTION_addListener || code > TRANSACTION_reportWidget) {
				return super.onTransact(code, data, reply, flags);
			}
			// Must be the first read, because the token is the first thing the proxy writes.
			data.enforceInterface(DESCRIPTOR);
			if (code == TRANSACTION_addListener) {
				this.addListener(ISEMSListener.Stub.asInterface(data.readStrongBinder()));
			} else if (code == TRANSACTION_removeLog) {
				this.removeLog(data.readString());
			} else {
				int ext = data.readInt();
				// For example, proxy reportEvent(3, null) sends the token, 3 and 0, so here ext is
				// 3, present is false and no bean bytes are read.
				boolean present = 0 != data.readInt();
				switch (code) {
					case TRANSACTION_reportApp:
						this.reportApp(ext, present ? IApp.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportError:
						this.reportError(ext, present ? ISEMSError.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportEvent:
						this.reportEvent(ext, present ? IEvent.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportLog:
						this.reportLog(ext, present ? ILogFile.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportMusicPlay:
						this.reportMusicPlay(ext, present ? IMusicPlay.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportResend:
						this.reportResend(ext, present ? IResend.CREATOR.createFromParcel(data) : null);
						break;
					case TRANSACTION_reportVideoPlay:
						this.reportVideoPlay(ext, present ? IVideoPlay.CREATOR.createFromParcel(data) : null);
						break;
					// Only code 10 reaches this branch, since the range check and the earlier
					// branches take the rest.
					default:
						this.reportWidget(ext, present ? IWidget.CREATOR.createFromParcel(data) : null);
				}
			}
			// Written only after the handler returns normally; the proxy's readException then
			// returns without throwing.
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements IReportService {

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

			public void addListener(ISEMSListener listener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
				call(TRANSACTION_addListener, _data);
			}

			public void removeLog(String logName) throws RemoteException {
				Parcel _data = Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(logName);
				call(TRANSACTION_removeLog, _data);
			}

			public void reportApp(int ext, IApp app) throws RemoteException {
				report(TRANSACTION_reportApp, ext, app);
			}

			public void reportError(int ext, ISEMSError error) throws RemoteException {
				report(TRANSACTION_reportError, ext, error);
			}

			public void reportEvent(int ext, IEvent event) throws RemoteException {
				report(TRANSACTION_reportEvent, ext, event);
			}

			public void reportLog(int ext, ILogFile file) throws RemoteException {
				report(TRANSACTION_reportLog, ext, file);
			}

			public void reportMusicPlay(int ext, IMusicPlay play) throws RemoteException {
				report(TRANSACTION_reportMusicPlay, ext, play);
			}

			public void reportResend(int ext, IResend resend) throws RemoteException {
				report(TRANSACTION_reportResend, ext, resend);
			}

			public void reportVideoPlay(int ext, IVideoPlay play) throws RemoteException {
				report(TRANSACTION_reportVideoPlay, ext, play);
			}

			public void reportWidget(int ext, IWidget widget) throws RemoteException {
				report(TRANSACTION_reportWidget, ext, widget);
			}

			/**
			 * Parameters must be written in the same order onTransact reads them back.
			 */
			private void report(int code, int ext, Parcelable bean) throws RemoteException {
				Parcel _data = Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeInt(ext);
				// The 0 or 1 flag is what lets a null bean cross; onTransact reads it before
				// deciding whether to call the bean's CREATOR.
				if (bean != null) {
					_data.writeInt(1);
					bean.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				call(code, _data);
			}

			/**
			 * A two-way call: an exception thrown in the service comes back through the reply.
			 */
			private void call(int code, Parcel _data) throws RemoteException {
				Parcel _reply = Parcel.obtain();

				try {
					// Flags 0 makes this a two-way call: the thread waits until the service's
					// onTransact returns and fills the reply.
					this.mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Both parcels are recycled even when transact throws, and _data is recycled
					// here rather than by its builder, so callers must not touch it after call.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
