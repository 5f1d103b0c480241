/*
 * Binder interface for brightness callbacks: one call reports a nits value with a time, the other
 * an animation status between two nits values.
 */
package com.letv.shared.os;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScreenAutoBrightnessCallback extends IInterface {
	void onAnimationStatusChange(boolean animating, int fromNits, int toNits) throws RemoteException;

	void onBrightnessChange(int nits, long systemTime) throws RemoteException;
}
