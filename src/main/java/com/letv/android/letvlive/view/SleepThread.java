/*
 * Waits one second off the main thread, then posts ShowListRunnable to the activity's handler so
 * the view swap runs there.
 */
package com.letv.android.letvlive.view;

import android.os.SystemClock;

final class SleepThread extends Thread {
	final TVActivity activity;

	SleepThread(TVActivity activity2) {
		super();
		activity = activity2;
	}

	@Override
	public final void run() {
		SystemClock.sleep(1000L);
		activity.handler.post(new ShowListRunnable(this));
	}
}
