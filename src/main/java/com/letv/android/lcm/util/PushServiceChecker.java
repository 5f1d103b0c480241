/*
 * Guards calls into the push service: checkNetworkAndService throws a PushException carrying a
 * distinct code for the first precondition that fails, and getServiceComponent names the service's
 * component.
 */
package com.letv.android.lcm.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.letv.android.lcm.PushException;

public final class PushServiceChecker {

	private static ComponentName serviceComponent = null;

	/**
	 * The component is built on the first call and reused afterwards.
	 */
	public static ComponentName getServiceComponent() {
		if (serviceComponent == null) {
			serviceComponent = new ComponentName("com.stv.stvpush",
					"com.stv.stvpush.service.StvPushService");
		}
		return serviceComponent;
	}

	/**
	 * The checks run in order: a call from the main thread gives 2000, no available active network
	 * gives 2010, and a missing push service package gives 2020. A null Context counts as no
	 * network, so it ends with 2010.
	 */
	public static void checkNetworkAndService(Context c) throws PushException {

		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new PushException(2000, "error_main_thread");
		}

		boolean isNetworkAvailable = false;
		if (c != null) {
			ConnectivityManager cm = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				isNetworkAvailable = ni.isAvailable();
			}
		}
		if (!isNetworkAvailable) {
			throw new PushException(2010, "network is not available");
		} else if (!isPackageInstalled(c, "com.stv.stvpush")) {
			throw new PushException(2020, "server does not exit");
		}
	}

	/**
	 * Looks the package up by name, and a NameNotFoundException means it is not present.
	 */
	private static boolean isPackageInstalled(Context c, String packageName) {
		boolean isPackageInstalled = false;
		try {
			c.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			isPackageInstalled = true;
		} catch (NameNotFoundException e) {
			// not installed
		}
		return isPackageInstalled;
	}
}
