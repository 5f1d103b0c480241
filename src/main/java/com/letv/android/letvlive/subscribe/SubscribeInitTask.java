/*
 * Loads the singleton manager's records; getInstance posts it two seconds late when LiveActivity
 * is current.
 */
package com.letv.android.letvlive.subscribe;

import com.letv.mobile.core.util.AppContext;

/**
 * 订阅初始化任务
 *
 */

final class SubscribeInitTask implements Runnable {

	@Override
	public final void run() {
		SubscribeManager.instance.loadRecords(AppContext.getContext());
	}

}
