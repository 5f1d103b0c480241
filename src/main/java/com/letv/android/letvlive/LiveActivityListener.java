/*
 * Connects home-data observation to a LiveActivity by keeping a reference to it.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.channelutil.HomeDataObserver;

final class LiveActivityListener implements HomeDataObserver {

	final LiveActivity activity;
	
	LiveActivityListener(LiveActivity activity) {
		this.activity = activity;
	}
}
