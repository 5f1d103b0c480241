/*
 * Handles long presses on grid items by cycling the activity's display. In edit mode a long press
 * toggles that item's checkbox and refreshes the title bar. Otherwise it switches between detail
 * and plain presentation, and hides the edit button while detail mode is on.
 */
package com.letv.android.letvlive.subscribe.activity;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemLongClickListener;

/**
 * 预约提醒页点击事件的处理
 */
final class ItemClickHandler implements ItemLongClickListener {
    final SubscribeActivity activity;

    ItemClickHandler(final SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final View view, final int position) {
        // Edit mode is tested first, so a long press in edit mode never changes detail mode.
        if (activity.adapter.isEditMode()) {
            activity.adapter.toggleSelection(position);
            activity.updateEditBar();
        } else if (activity.adapter.isDetailMode()) {
            activity.adapter.setDetailMode(false);
            activity.editButton.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.setDetailMode(true);
            activity.editButton.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press in every branch.
        return true;
    }
}
