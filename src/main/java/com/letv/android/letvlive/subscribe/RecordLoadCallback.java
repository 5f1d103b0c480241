/*
 * Receives the result of the list request started by SubscribeManager.loadRecords and hands the
 * returned records to the manager, which sorts them and notifies its listeners.
 */
package com.letv.android.letvlive.subscribe;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.PageCommonResponse;

/**
 * 加载订阅记录回调
 *
 */
final class RecordLoadCallback implements TaskCallBack {

	// 订阅管理器
	final SubscribeManager manager;

	/**
	 * 构造方法
	 *
	 * @param m 订阅管理器
	 */
	RecordLoadCallback(SubscribeManager m) {
		this.manager = m;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void callback(int id, String message, String elapsedTime, Object object) {
		// Only id 0 with a PageCommonResponse counts as success; any other result, or null data,
		// leaves the current records untouched.
		if (id == 0 && object instanceof PageCommonResponse) {
			PageCommonResponse data = (PageCommonResponse) object;
			if (data.getData() != null) {
				manager.setRecords(data.getData());
				Logger.log(SubscribeManager.TAG, "http load SubscribeRecord success : size=" + manager.getCount());
			}
		}
	}

}
