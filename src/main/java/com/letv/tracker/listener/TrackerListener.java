package com.letv.tracker.listener;

/**
 * Receives a SuccessEvent or a FailedEvent describing the outcome of an operation.
 */
public interface TrackerListener {
	/**
	 * 操作成功回调
	 *
	 * @param event 该接口回传的事件描述参数，包含传输成功信息
	 */
	void onSucceed(SuccessEvent event);

	/**
	 * 操作失败回调
	 *
	 * @param event 该接口回传的事件描述参数
	 */
	void onFailed(FailedEvent event);
}
