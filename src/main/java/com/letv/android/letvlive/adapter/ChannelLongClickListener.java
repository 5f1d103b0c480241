package com.letv.android.letvlive.adapter;

import android.view.View;

import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.push.launch.DragFloatController;
import com.letv.android.letvlive.push.model.PushUserInfo;

/**
 * Starts dragging a channel out of a row so it can be dropped to push playback.
 */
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
    public final boolean onItemLongClick(View mHeader, final int position2) {
        boolean result = true;
        final int position = this.position;
        // Channel adapter positions are one ahead of channelList indexes.
        final int position2_1 = position2 - 1;//对应data
        // No drag for row 0, for positions past the list, when the push user is not connected, or
        // when startDrag refuses. Returns false only when a drag started.
        if (!(position == 0
                || position2 > model.channelList.size()
                || !PushUserInfo.getInstance().isConnected()
                || !DragFloatController.getInstance().startDrag(mHeader))) {
            DragFloatController.getInstance().setListener(new PushAvailableCallback(this, position2_1));
            result = false;
        }
        return result;
    }
}
