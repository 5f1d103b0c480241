/*
 * Hides the lock-screen hint text; posted after a tap that lands outside the one-second double-tap
 * window.
 */
package com.letv.android.letvlive.push;

import android.view.View;

final class HideHintTaskSecond implements Runnable {
	final LockScreenNotificationActivity activity;
	
	HideHintTaskSecond(LockScreenNotificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.hintView.setVisibility(View.GONE);
	}

}
