/*
 * Handles the hot search words response for LiveInfoLoadHelper.fetchHotSearchWords. When the code
 * is 0 and the body is a CommonResponse, it hands the listener 1 and the v member of the model;
 * otherwise it hands over -1 with null.
 */
package com.letv.android.letvlive.http;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.HotSearchModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * the hot search callback
 *
 */
final class HotSearchCallback implements TaskCallBack {
    @SuppressWarnings("unused")
    HotSearchCallback(LiveInfoLoadHelper helper, ResultListener callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    final LiveInfoLoadHelper helper;

    final ResultListener callback;

    @Override
    public void callback(int result, String reqID, String failDesc, Object obj) {
        Logger.log("LiveInfoLoadHelper", "modifyCategoryOrder code=" + result);

        // A non-zero result code, or a body of another type, is treated as failure, and the
        // failure description is logged.
        if (result == 0 && obj != null && obj instanceof CommonResponse<?>) {
            @SuppressWarnings("unchecked")
            HotSearchModel channelList = ((CommonResponse<HotSearchModel>) obj).getData();
            // A successful response with null data reports failure to the listener.
            if (channelList != null && callback != null) {
                // Only the v member is passed to the listener, not the whole HotSearchModel.
                callback.onResult(1, channelList.v);
            } else if (callback != null) {
                callback.onResult(-1, null);
            }
        } else {
            // A missing listener is tolerated, and the failure is still logged.
            if (callback != null) {
                callback.onResult(-1, null);
            }
            Logger.log("LiveInfoLoadHelper", "fetchHotSearchWords fail errorCode=" + failDesc);
        }
    }
}
