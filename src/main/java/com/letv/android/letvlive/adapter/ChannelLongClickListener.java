/*
 * Starts drag-to-push when a channel in a row other than the first is long-pressed; once the drag
 * starts it registers a PushAvailableCallback holding the channel's data index, so the later drop
 * sends that channel.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.push.launch.DragFloatController;
import com.letv.android.letvlive.push.model.PushUserInfo;

final class ChannelLongClickListener implements ItemLongClickListener {
    final CategoryRowAdapter owner;
    final int position;
    final CategoryModel model;
    ChannelLongClickListener(CategoryRowAdapter owner, int position, CategoryModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public final boolean onItemLongClick(View view, final int itemPosition) {
        boolean result = true;
        // Adapter positions run one ahead of channelList indices; e.g. item 3 maps to channel 2.
        final int channelIndex = itemPosition - 1;//对应data
        // Short-circuit order matters: startDrag is called last, so a drag begins only for a
        // non-first row, an item within the channel count and a connected push user. The method
        // returns false only when the drag started, true otherwise.
        if (!(position == 0
                || itemPosition > model.channelList.size()
                || !PushUserInfo.getInstance().isConnected()
                || !DragFloatController.getInstance().startDrag(view))) {
            DragFloatController.getInstance().setListener(new PushAvailableCallback(this, channelIndex));
            result = false;
        }
        return result;
    }
}
