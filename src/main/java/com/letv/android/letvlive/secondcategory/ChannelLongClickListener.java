/*
 * Long-press handler for channel items. It flips edit mode on both the channel adapter and the
 * content adapter together and returns true.
 */
package com.letv.android.letvlive.secondcategory;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemLongClickListener;

final class ChannelLongClickListener implements ItemLongClickListener {

    final SecondCategoryActivity activity;

    private ChannelLongClickListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View itemView, int position) {
        // Both adapters go through the same toggle on every long press, whatever position was
        // pressed.
        SecondCategoryActivity.toggleEditMode(this.activity.channelAdapter);
        SecondCategoryActivity.toggleEditMode(this.activity.contentAdapter);
        return true;
    }

    ChannelLongClickListener(SecondCategoryActivity activity, byte ignored) {
        this(activity);
    }
}
