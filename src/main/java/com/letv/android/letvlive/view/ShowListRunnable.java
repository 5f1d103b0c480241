/*
 * Run on TVActivity's handler after SleepThread's delay, it hides the loading view and shows the
 * channel list again.
 */
package com.letv.android.letvlive.view;

import android.view.View;

final class ShowListRunnable implements Runnable {
	final SleepThread thread;

	ShowListRunnable(SleepThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.loadingView.setVisibility(View.GONE);
		thread.activity.listView.setVisibility(View.VISIBLE);
	}
}
