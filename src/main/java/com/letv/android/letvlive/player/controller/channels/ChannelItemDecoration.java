/*
 * Gives each item of the channel list the owner's itemMargin as left and right spacing and no
 * vertical spacing; the margin is read again on every layout pass.
 */
package com.letv.android.letvlive.player.controller.channels;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ChannelItemDecoration extends RecyclerView.ItemDecoration {

    final ChannelListController owner;

    ChannelItemDecoration(ChannelListController owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(owner.itemMargin, 0, owner.itemMargin, 0);
    }

}
