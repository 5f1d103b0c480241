/*
 * Closes PayChannelSelectActivity from the order error dialog's button, returning the shared
 * static resultCode as its activity result.
 */
package com.letv.android.letvlive.payment.activity;

import android.view.View;

final class ResultCloseListener implements View.OnClickListener {
	final PayChannelSelectActivity activity;

	ResultCloseListener(PayChannelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(PayChannelSelectActivity.resultCode);
		activity.finish();
	}

}
