/*
 * Hides the lock-screen hint text when posted to the main handler after a first tap.
 */
package com.letv.android.letvlive.push;

import android.view.View;

final class HideHintTask implements Runnable {
	final LockScreenNotificationActivity activity;

	HideHintTask(LockScreenNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.hintView.setVisibility(View.GONE);
	}
}
