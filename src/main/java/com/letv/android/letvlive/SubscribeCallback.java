/*
 * Handles the subscription list response. On status 0 with a PageCommonResponse that holds data,
 * it stores the records in SubscribeManager, logs the count and refreshes the live home data. Any
 * other status, object type or null data changes nothing.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.PageCommonResponse;

final class SubscribeCallback implements TaskCallBack {
    final LiveActivity activity;

    SubscribeCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void callback(int i, String str, String str2, Object obj) {
        if (i == 0 && (obj instanceof PageCommonResponse)) {
            PageCommonResponse pageCommonResponse = (PageCommonResponse) obj;
            if (pageCommonResponse.getData() != null) {
                SubscribeManager.getInstance().setRecords(pageCommonResponse.getData());
                // The logged size is read back from the manager after setRecords, not taken from
                // the response.
                Logger.log("LiveActivity", "http load SubscribeRecord success : size=" + SubscribeManager.getInstance().getCount());
                this.activity.refreshLiveHomeData();
            }
        }
    }
}
