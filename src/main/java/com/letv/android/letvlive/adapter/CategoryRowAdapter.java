/*
 * Drives the live home page's vertical list, where each row is a horizontal LazyRecyclerView of
 * channels taken from one CategoryModel in data. onCreateViewHolder sizes every row to a third of
 * the screen below the header. onBindViewHolder gives the row a new layout manager and
 * ChannelStripAdapter each time, sets its display flags from the row position and categoryId, and
 * restores the scroll position saved in the model. It then attaches ScrollSnapListener,
 * ChannelStripClickListener and ChannelLongClickListener, which reach back into this adapter for
 * context, data and handler. The adapter also handles clicks from the header's search, message and
 * play buttons.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LazyRecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.view.LeToast;
import com.letv.android.letvlive.view.SearchActivity;
import com.letv.android.letvlive.view.TVActivity;

import java.util.List;

/**
 * @ClassName: 直播主页的adapter
 */
public final class CategoryRowAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private CategoryAdapter listener;
    /**
     * Bound to the main looper, so the toast runnables that PushMessageListener posts here run on
     * the UI thread whichever thread delivers the push result.
     */
    final Handler handler;
    public CategoryRowAdapter(Context context) {
        super(context);
        handler = new Handler(context.getMainLooper());
    }

    public final void setListener(CategoryAdapter listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 gets view type 0, so only the first row's holder gets the header top
        // margin in onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @SuppressWarnings("unused")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LazyRecyclerView recyclerView = new LazyRecyclerView(context);
        int headerHeight = context.getResources().getDimensionPixelSize(R.dimen.live_category_header2_height);
        // Three rows share the height left under the header, with 1 added before truncating; e.g.
        // screenHeight 1920 and header 120 give 1800 / 3 + 1 = 601 px.
        int childHeight = (int) ((ClientConstants.screenHeight - headerHeight) / 3.0f + 1.0f);
        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childHeight);
        if (viewType == 0) {
            // Pushes the first row down by the header height so the header space stays above it.
            layoutParams.topMargin = headerHeight;
        }
        recyclerView.setLayoutParams(layoutParams);
        // The LazyRecyclerView is itself the item view, so the holder keeps it as its
        // recyclerView.
        return new CategoryRowViewHolder(recyclerView, itemClickListener, itemTrackListener, itemLongClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryRowViewHolder rowHolder = (CategoryRowViewHolder) holder;
        // Returns without binding when position is past the end of data.
        if (data.size() < position) {
            return;
        }
        final CategoryModel itemModel = (CategoryModel) data.get(position);

        // A fresh layout manager and adapter on every bind mean a recycled row keeps no scroll or
        // flag state from its old row; the position is restored below from the model.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rowHolder.recyclerView.setLayoutManager(layoutManager);

        ChannelStripAdapter channelAdapter = new ChannelStripAdapter(context);
        channelAdapter.setData(itemModel.channelList);
        // The first row is drawn compact; only the second row (position 1) shows the live mark.
        if (position == 0) {
            channelAdapter.setCompactMode(true);
        } else {
            channelAdapter.setCompactMode(false);
        }
        if (position == 1) {
            channelAdapter.setShowLiveMark(true);
        } else {
            channelAdapter.setShowLiveMark(false);
        }
        // Rows with a channel list show the trailing footer item, which ChannelStripClickListener
        // turns into a jump to the second-level category, unless categoryId is successCode,
        // networkErrorCode or "myid".
        if (itemModel.channelList != null) {
            channelAdapter.setShowFooter(!(ClientConstants.successCode.equals(itemModel.categoryId)
                    || ClientConstants.networkErrorCode.equals(itemModel.categoryId)
                    || "myid".equals(itemModel.categoryId)));
        } else {
            channelAdapter.setShowFooter(false);
        }
        channelAdapter.setShowDetail(itemModel.isShowOverlay);
        rowHolder.recyclerView.setAdapter(channelAdapter);

        // Runs only while the model has no saved scroll (pos and offset both 0) and its categoryId
        // is one of the five codes; it finds the first channel whose current program status is "2"
        // or "1" and stores that index as pos.
        if ((ClientConstants.pendingCode.equals(itemModel.categoryId)
                || ClientConstants.timeoutCode.equals(itemModel.categoryId)
                || ClientConstants.serverErrorCode.equals(itemModel.categoryId)
                || ClientConstants.cancelCode.equals(itemModel.categoryId)
                || ClientConstants.redirectCode.equals(itemModel.categoryId))
                && itemModel.pos == 0
                && itemModel.offset == 0
                && itemModel.channelList != null) {
            List<ChannelInfo> channelList = itemModel.channelList;
            int selectedPos = -1;
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    ChannelInfo channelInfo = channelList.get(i);
                    if (channelInfo != null && channelInfo.cur != null && ("2".equals(channelInfo.cur.status)
                            || "1".equals(channelInfo.cur.status))) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            if (selectedPos >= 0) {
                itemModel.pos = selectedPos;
                int totalcols = 3; //一级分类固定三列
                int pheight = context.getResources().getDimensionPixelSize(R.dimen.live_channel_item_offset);
                // Width of one of the three columns, rounded to nearest; e.g. screenWidth 1080 and
                // a 60 px offset give (1020 / 3) + 0.5 = 340.5, so 340.
                int item_width = (int) ((ClientConstants.screenWidth - pheight) / (float) totalcols + 0.5f);

                if (selectedPos > 0) {
                    // Places the selected item so only pheight of it stays visible at the left
                    // edge; with the numbers above, offset = 60 - 340 = -280. ScrollSnapListener
                    // snaps the row to the same layout.
                    itemModel.offset = pheight - item_width;
                }
            }
        }
        // Applies either the saved or the just-computed pos and offset; the float offset is
        // truncated to int.
        layoutManager.scrollToPositionWithOffset(itemModel.pos, (int) itemModel.offset);
        // The listener writes the settled position and offset back into the model, which this call
        // reads on the next bind.
        rowHolder.recyclerView.setOnScrollListener(
                new ScrollSnapListener(this, (LinearLayoutManager) rowHolder.recyclerView.getLayoutManager(), position));
        // Both listeners capture this row's position and model; the long-click one handles
        // drag-to-push.
        channelAdapter.setItemClickListener(new ChannelStripClickListener(this, position, itemModel));
        // 注册长按事件监听.
        channelAdapter.setItemLongClickListener(new ChannelLongClickListener(this, position, itemModel));
    }

    @Override
    public final void onClick(View v) {
        // Stays null for the message button, which only shows a toast, and for unknown ids, so no
        // activity starts in those cases.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.search_title_btn:
                intent = new Intent(context, SearchActivity.class);
                break;
            case R.id.search_title_msg_btn:
                LeToast.makeText(context, R.string.push_msg_upgrade).showToast();
                break;
            case R.id.search_title_play_btn:
                intent = new Intent(context, TVActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
