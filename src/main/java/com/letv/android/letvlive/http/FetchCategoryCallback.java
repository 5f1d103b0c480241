/*
 * Receives the outcome of the category fetch started by LiveInfoLoadHelper.fetchCategoryList and
 * reports it to a ResultListener. A usable list is reported as 1 with a CategoryModel wrapping the
 * channel list, and anything else as -1 with null.
 */
package com.letv.android.letvlive.http;

import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonListResponse;

import java.util.List;

/**
 * the fetch category callback
 *
 */
final class FetchCategoryCallback implements TaskCallBack {
    FetchCategoryCallback(LiveInfoLoadHelper helper, ResultListener callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    final LiveInfoLoadHelper helper;

    final ResultListener callback;

    @Override
    public void callback(int result, String reqID, String failDesc, Object obj) {
        Logger.log("LiveInfoLoadHelper", "fetchPlayRecord code=" + result);

        // Success needs result code 0 and a CommonListResponse body; any other code or body type
        // takes the failure branch. Example: result 0 with an empty list still reports 1, because
        // only a null list counts as failure.
        if (result == 0 && obj != null && obj instanceof CommonListResponse<?>) {
            @SuppressWarnings("unchecked")
            List<ChannelInfo> channelList = ((CommonListResponse<ChannelInfo>) obj).getData();
            // The listener is optional, and when it is null nothing is reported.
            if (channelList != null && callback != null) {
                CategoryModel data = new CategoryModel();
                data.channelList = channelList;
                callback.onResult(1, data);
            } else if (callback != null) {
                callback.onResult(-1, null);
            }
        } else {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            Logger.log("LiveInfoLoadHelper", "uploadPlayRecord fail errorCode=" + failDesc);
        }
    }
}
