/*
 * Runnable that calls the listener's onCheck only if the provider's state is not stopped at the
 * moment run executes.
 */
package com.letv.android.letvlive.util.dataprovider;

/**
 * 状态未停止时触发检查回调
 */
final class ProviderCheckTask implements Runnable {

	final DataProviderListener callback;
	final DataProvider provider;

	ProviderCheckTask(DataProvider provider, DataProviderListener callback) {
		this.provider = provider;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if(!provider.state.isStopped()) {
			callback.onCheck();
		}
	}
}
