/*
 * Adapter for the left category list. It binds each category name, hides the divider on the first
 * row, and marks the row at selectedPosition as selected. selectView changes the highlight
 * directly on views when a tap arrives, while selectedPosition makes later rebinds draw the same
 * row as selected.
 */
package com.letv.android.letvlive.secondcategory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.secondcategory.model.SecondCategoryHomepage;

/**
 * 左侧列表adapter
 */

public final class CategoryAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the row drawn as selected on bind. It defaults to 0, so the first row shows as
     * selected until this is changed.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context) {
        super(context);
    }

    public void selectView(View itemView, View lastSelectedView, int position) {
        // Only an unselected RelativeLayout row is changed. A null view or a tap on the already
        // selected row does nothing and leaves selectedPosition as it was.
        if (itemView != null && !itemView.isSelected() && (itemView instanceof RelativeLayout)) {
            this.selectedPosition = position;
            if (lastSelectedView != null) {
                lastSelectedView.setSelected(false);
            }
            itemView.setSelected(true);
        }
    }

    public SecondCategoryHomepage getCategory(int position) {
        // Returns null when no data is set; an out-of-range position throws from the list.
        return this.data == null ? null : (SecondCategoryHomepage) this.data.get(position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_category_item, parent, false);
        return new CategoryViewHolder(convertView, this.itemClickListener, this.itemTrackListener, this.itemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.categoryName.setText(((SecondCategoryHomepage) this.data.get(position)).getCategoryName());
        if (position == 0) {
            // 8 is View.GONE and 0 is View.VISIBLE, so only rows after the first draw a divider.
            viewHolder.divider.setVisibility(8);
        } else {
            viewHolder.divider.setVisibility(0);
        }
        // Both branches set the state explicitly, so a recycled holder does not keep a stale
        // selection from its earlier row.
        if (position == this.selectedPosition) {
            viewHolder.container.setSelected(true);
        } else {
            viewHolder.container.setSelected(false);
        }
    }
}
