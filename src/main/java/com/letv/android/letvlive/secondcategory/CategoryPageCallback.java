/*
 * Receives the response of one right-side sub-category request. It fills the content list with the
 * returned channels for the category id captured at construction, or shows a load-failed cover on
 * the right side only. Afterwards it either schedules a refresh or drops the pending refresh
 * message.
 */
package com.letv.android.letvlive.secondcategory;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.PageCommonResponse;

import java.util.List;

/**
 * 右侧请求数据的callback
 */

final class CategoryPageCallback implements TaskCallBack {

    /**
     * Category id the request was made for; it is handed to initSubContentAdapter together with
     * the returned channels.
     */
    private final String categoryId;
    final SecondCategoryActivity activity;

    public CategoryPageCallback(SecondCategoryActivity activity, String catogoryId) {
        this.activity = activity;
        this.categoryId = catogoryId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int id, String url, String message, Object response) {
        this.activity.logger.debug("response object = " + response);
        if (id != 0 || response == null) {
            SecondCategoryActivity.showLoadFailed(this.activity, SideCover.RIGHT_SIDE_COVER);
            this.activity.hideLoadingDialog();
        } else {
            List mergedChannels = ((PageCommonResponse) response).getData();
            SecondCategoryActivity.initSubContentAdapter(this.activity, mergedChannels, this.categoryId);
            this.activity.hideNetworkError();
        }
        // Runs after both success and failure. When the activity wants a refresh, one is
        // scheduled; otherwise any queued message with what code 1 is removed from its handler.
        if (this.activity.needsRefreshOnResume()) {
            this.activity.scheduleRefresh();
        } else {
            this.activity.messageHandler.removeMessages(1);
        }
    }
}
