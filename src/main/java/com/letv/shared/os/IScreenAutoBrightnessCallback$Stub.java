/*
 * Server-side base for the brightness callback. It attaches itself under the descriptor string,
 * and asInterface hands out either a local object or a proxy. onTransact decodes incoming
 * transactions into calls to the abstract callback methods that a subclass implements. Codes 1 and
 * 2 must agree with the codes and write order the proxy uses.
 */
package com.letv.shared.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IScreenAutoBrightnessCallback$Stub extends Binder implements IScreenAutoBrightnessCallback {
	private static final String DESCRIPTOR = "com.letv.shared.os.IScreenAutoBrightnessCallback";
	static final int TRANSACTION_onAnimationStatusChange = 2;
	static final int TRANSACTION_onBrightnessChange = 1;

	public IScreenAutoBrightnessCallback$Stub() {
		this.attachInterface(this, "com.letv.shared.os.IScreenAutoBrightnessCallback");
	}

	/**
	 * A null binder yields null. When queryLocalInterface finds a same-process implementation,
	 * that object is returned directly so calls skip parceling; otherwise the binder is wrapped in
	 * a proxy.
	 */
	public static IScreenAutoBrightnessCallback asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		} else {
			IInterface localInterface = binder.queryLocalInterface("com.letv.shared.os.IScreenAutoBrightnessCallback");
			return (localInterface != null) && (localInterface instanceof IScreenAutoBrightnessCallback) ? (IScreenAutoBrightnessCallback) localInterface : new IScreenAutoBrightnessCallback$Stub$Proxy(binder);
		}
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean handled;
		switch (code) {
			case 1:
				// enforceInterface checks the token the proxy wrote first. The reads then follow
				// the proxy's write order: int nits, then long time.
				data.enforceInterface("com.letv.shared.os.IScreenAutoBrightnessCallback");
				this.onBrightnessChange(data.readInt(), data.readLong());
				handled = true;
				break;
			case 2:
				data.enforceInterface("com.letv.shared.os.IScreenAutoBrightnessCallback");
				boolean animating;
				if (0 != data.readInt()) {
					animating = true;
				} else {
					animating = false;
				}

				// Java evaluates arguments left to right, so the first readInt is fromNits and the
				// second is toNits, matching the proxy's order.
				this.onAnimationStatusChange(animating, data.readInt(), data.readInt());
				handled = true;
				break;
			// This code is the interface-descriptor query, answered by writing the descriptor
			// string into the reply.
			case 1598968902:
				reply.writeString("com.letv.shared.os.IScreenAutoBrightnessCallback");
				handled = true;
				break;
			default:
				// Codes not listed here are left to Binder's default handling.
				handled = super.onTransact(code, data, reply, flags);
		}

		return handled;
	}
}
