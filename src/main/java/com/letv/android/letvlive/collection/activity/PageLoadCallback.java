/*
 * Merges one page of the collection list into the activity's records after a request from
 * loadNextPage. On success it stores the server total, appends the page (or replaces the list when
 * it is page 1), refreshes the adapter and views, and passes the full channel list to
 * SecondCategoryManager. On failure it steps pageNumber back so the same page is requested again.
 */
package com.letv.android.letvlive.collection.activity;

import com.letv.android.letvlive.channelutil.SecondCategoryManager;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.PageCommonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页请求回调
 */
final class PageLoadCallback implements TaskCallBack {
    private final CollectionActivity activity;

    /**
     * 默认构造方法
     *
     * @param activity 所在Activity
     */
    PageLoadCallback(final CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(final int status, final String msg, final String infoCode, final Object data) {
        // Runs before any checks so the first-page loading dialog closes on success and failure
        // alike.
        this.activity.hideLoadingDialog();
        if (status == 0 && data instanceof PageCommonResponse) {
            PageCommonResponse<CollectionRecordModel> response = (PageCommonResponse<CollectionRecordModel>) data;
            // The total comes from the server with every page and is what LoadMoreScrollListener
            // checks against.
            this.activity.totalCount = response.getTotalCount();
            this.activity.adapter.setSelectionCount(this.activity.totalCount);
            // An empty later page leaves records untouched, while an empty page 1 clears them.
            if (response.getData() != null && !response.getData().isEmpty()) {
                if (this.activity.records == null) {
                    // The first list received is kept as records itself, so later pages are
                    // appended to that same list.
                    this.activity.records = response.getData();
                } else {
                    // Page 1, for example after onRestart, replaces the old list and scrolls back
                    // to the top instead of appending duplicates.
                    if (this.activity.pageNumber == 1) {
                        this.activity.records.clear();
                        this.activity.recyclerView.scrollToPosition(0);
                    }

                    this.activity.records.addAll(response.getData());
                }

                this.activity.adapter.setData(this.activity.records);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.refreshViews();
                // The channel list follows records in order and covers every loaded page, not only
                // this one.
                List<ChannelInfo> channels = new ArrayList<>();

                if (this.activity.records != null) {
                    for (CollectionRecordModel model : this.activity.records) {
                        channels.add(model.getChannel());
                    }
                }

                SecondCategoryManager.getInstance().setChannels(channels);
            } else if (this.activity.pageNumber == 1 && this.activity.records != null) {
                this.activity.records.clear();
                this.activity.adapter.setData(this.activity.records);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.refreshViews();
                SecondCategoryManager.getInstance().setChannels(new ArrayList<ChannelInfo>());
            }

        } else {
            // The failed page is asked for again on the next scroll.
            this.activity.pageNumber--;
            // Clearing lastChannelId lets the scroll listener's guard allow the retry.
            this.activity.lastChannelId = null;
        }
    }

}
