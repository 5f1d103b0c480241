/*
 * Requests the next page when a downward scroll brings the visible items within two grid rows of
 * the end of the adapter, as long as fewer items are shown than the server total. The activity's
 * lastChannelId keeps it from asking twice for the same tail of the list.
 */
package com.letv.android.letvlive.collection.activity;

import android.support.v7.widget.RecyclerView;

/**
 * recycler view滑动加载事件
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final CollectionActivity activity;

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastPosition = this.activity.adapter.getItemCount() - 1;
        // Example: 16 adapter items give lastPosition 15. With totalCount 40 more pages exist;
        // with totalCount 15 nothing more loads.
        if (lastPosition > 0 && lastPosition < this.activity.totalCount) {
            // dy > 0表示向下滚动
            if (dy > 0) {
                // 已经显示到最下面的几行，这时如果存在更多数据，就加载更多
                int lastRowIndex = this.activity.layoutManager.findLastVisibleItemPosition() / 3;
                // Rows are counted with 3 columns. lastPosition 15 gives row (15 - 1) / 3 = 4, and
                // a last visible position of 9 gives row 3; a gap of 2 rows or less triggers
                // loading.
                int lastRowAdapterIndex = ((lastPosition - 1) / 3);
                String lastItemId = this.activity.records.get(this.activity.records.size() - 1)
                        .getChannel().channelId;

                // The channel id of the last record marks which tail has been requested. It is
                // stored before loading so later scroll events over the same list do not repeat
                // the request. loadNextPage and PageLoadCallback clear it when a load fails.
                if (lastRowAdapterIndex - lastRowIndex <= 2 && !lastItemId.equals(this.activity.lastChannelId)) {
                    this.activity.lastChannelId = lastItemId;
                    this.activity.loadNextPage();
                }
            }
        }
    }

    /**
     * 默认构造方法
     *
     * @param activity 所在activity
     */
    LoadMoreScrollListener(final CollectionActivity activity) {
        super();
        this.activity = activity;
    }

}
