/*
 * Holds the views of one left category row: the name text, the divider and the row itself. The
 * row's root view is cast to RelativeLayout, so the row layout must use one at its root.
 */
package com.letv.android.letvlive.secondcategory.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

/**
 * 左侧列表view holder
 */

final class CategoryViewHolder extends BaseItemViewHolder {
    final TextView categoryName;
    final View divider;
    final RelativeLayout container;

    public CategoryViewHolder(View itemView, ItemClickListener clickListener,
                                ItemTouchListener touchListener, ItemLongClickListener longClickListener) {
        // The base class receives the click, touch and long-click listeners that the adapter
        // passes down.
        super(itemView, clickListener, touchListener, longClickListener);
        this.categoryName = (TextView) itemView.findViewById(R.id.sc_tab_name);
        this.divider = itemView.findViewById(R.id.sc_tab_divider);
        this.container = (RelativeLayout) itemView;
    }
}
