/*
 * Handles the reply to the subscription-list request. It always hides the loading dialog first.
 * When the request succeeds with a non-null page, it stores the records in the shared manager,
 * resizes the adapter's selection array, rebinds the grid from the manager, scrolls to the top,
 * refreshes the title bar and pushes the channels to the category manager. A failed request or a
 * null page shows the load-failure message, or the network-error view when offline.
 */
package com.letv.android.letvlive.subscribe.activity;

import com.letv.android.letvlive.R;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.PageCommonResponse;

/**
 * @description 预约提醒列表加载回调 Package Private 类
 * 
 */
final class RecordLoadCallback implements TaskCallBack {
    final SubscribeActivity activity;

    RecordLoadCallback(final SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(final int status, final String message, final String extend, final Object obj) {
        activity.hideLoadingDialog();
        if (status == 0 && obj instanceof PageCommonResponse) {
            final PageCommonResponse response = (PageCommonResponse) obj;
            if (response.getData() == null) {
                activity.showMessageOrNetworkError(R.string.load_fail);
            } else {
                // An empty list does not return early. The empty result still replaces the stored
                // records, so old entries are cleared and updateEditBar sees the new count.
                if (response.getData().isEmpty()) {
                    activity.showMessageOrNetworkError(R.string.no_reservation_record);
                }
                activity.subscribeManager.setRecords(response.getData());
                // The selection size is set before the data so the adapter's flag array has one
                // slot per row. For example, 5 records give a boolean[5].
                activity.adapter.setSelectionSize(response.getData().size());
                // The adapter is bound to the manager's records rather than to the response list
                // directly.
                activity.adapter.setData(activity.subscribeManager.getRecords());
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(0);
                activity.updateEditBar();
                activity.syncChannelList();
            }
        } else {
            activity.showMessageOrNetworkError(R.string.load_fail);
        }
    }
}
