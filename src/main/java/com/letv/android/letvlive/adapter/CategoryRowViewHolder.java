/*
 * Wraps the row view that CategoryRowAdapter creates; when that view is a RecyclerView it is kept
 * in recyclerView, where the adapter later sets the layout manager and channel adapter.
 */
package com.letv.android.letvlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryRowViewHolder extends BaseItemViewHolder {

	public RecyclerView recyclerView;

    public CategoryRowViewHolder(View itemView, ItemClickListener onItemClickListener, ItemTouchListener itemTrackListener, ItemLongClickListener itemClickListener) {
        super(itemView, onItemClickListener, itemTrackListener, itemClickListener);
        // Any other view type leaves recyclerView null.
        if (itemView instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) itemView;
        }
    }
}
