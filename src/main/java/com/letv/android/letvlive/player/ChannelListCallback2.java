/*
 * Task callback for a channel-list page: it hides the loading dialog and, if request id 0 returned
 * a CommonListResponse, appends that response's data to the activity's channel list.
 */
package com.letv.android.letvlive.player;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonListResponse;

import java.util.List;

final class ChannelListCallback2 implements TaskCallBack {

    final PlayerActivity activity;

    ChannelListCallback2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int requestId, String url, String exception,
                         Object result) {

        // The dialog is hidden before any check, so it goes away even on a failed request or while
        // controllerManager is null.
        activity.hideLoadingDialog();
        if (activity.controllerManager != null) {
            if (requestId == 0 && result != null && result instanceof CommonListResponse) {
                List channels = ((CommonListResponse) result).getData();

                // The data is handed to appendChannels unchanged, even if it is null or empty.
                activity.appendChannels(channels);
            }
        }
    }

}
