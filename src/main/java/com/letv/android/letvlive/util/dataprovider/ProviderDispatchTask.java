/*
 * Runnable that passes the provider state's payload and timestamp, together with the task id, to
 * onDataUpdate. The state is read when run executes, not when the task is built.
 */
package com.letv.android.letvlive.util.dataprovider;

/**
 * 数据更新回调
 */
final class ProviderDispatchTask implements Runnable {

	final DataProviderListener callback;
	final DataProvider provider;
	final int taskId;

	ProviderDispatchTask(DataProvider provider, DataProviderListener callback, int taskId) {
		this.provider = provider;
		this.callback = callback;
		this.taskId = taskId;
	}

	@Override
	public final void run() {
		BackFlags flags = provider.state.flags;
		callback.onDataUpdate(provider.state.payload, provider.state.timestamp, taskId);
	}
}
