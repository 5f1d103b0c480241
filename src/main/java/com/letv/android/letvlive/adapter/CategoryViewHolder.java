/*
 * Holds the child views of a category row, looked up by id once when the holder is built, so
 * CategoryAdapter binds without searching the view tree on every bind. Click, touch and long-click
 * wiring comes from BaseItemViewHolder.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class CategoryViewHolder extends BaseItemViewHolder {

    public ImageView coverView;
    public ImageView arrowView;
    public TextView nameView;
    public View dividerView;
    public TextView countView;

    public CategoryViewHolder(View itemView, ItemClickListener clickListener,
            ItemTouchListener itemTouchListener, ItemLongClickListener longClickListener) {
        super(itemView, clickListener, itemTouchListener, longClickListener);
        // The cover uses the same picture id that the channel holders read into their logo and
        // poster fields.
        coverView = (ImageView) itemView.findViewById(R.id.icon_channel_list_item_pic);
        arrowView = (ImageView) itemView.findViewById(R.id.icon_arrow);
        nameView = (TextView) itemView.findViewById(R.id.category_name);
        dividerView = itemView.findViewById(R.id.category_item_divider);
        countView = (TextView) itemView.findViewById(R.id.text_category_count);
    }
}
