/*
 * Turns a click on an item view into an ItemClickListener call. The holder's position is looked up
 * at click time, so it reflects the row the holder is bound to when the click happens.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {
    final BaseItemViewHolder holder;
    final ItemClickListener listener;
    final View itemView;

    ItemClickForwarder(BaseItemViewHolder holder, ItemClickListener listener, View itemView) {
        this.holder = holder;
        this.listener = listener;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Passes the stored item view, which is the view this listener is attached to.
        listener.onItemClick(itemView, holder.getPosition());
    }
}
