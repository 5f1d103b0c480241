/*
 * Runnable that calls the listener's onStart when it runs, holding the provider and the BackFlags
 * it was created with.
 */
package com.letv.android.letvlive.util.dataprovider;

/**
 * 连接数据的start回调
 */
final class ProviderStartTask implements Runnable {

	final BackFlags task;
	final DataProviderListener callback;
	final DataProvider provider;

	ProviderStartTask(DataProvider provider, DataProviderListener callback, BackFlags task) {
		this.provider = provider;
		this.callback = callback;
		this.task = task;
	}

	@Override
	public final void run() {
		BackFlags flags = task;
		callback.onStart();
	}
}
