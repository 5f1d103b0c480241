/*
 * Holds the views of one mixed-list row for the adapter to fill. The click, touch and long-click
 * listeners go to the base holder.
 */
package com.letv.android.letvlive.mixprogramlist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

final class ItemViewHolder extends BaseItemViewHolder {

    final ImageView posterView;
    final TextView timeView;
    final TextView statusView;
    final TextView watchFocusView;
    final TextView subtitleView;
    final TextView titleView;

    /**
     * Each row view is looked up once, when the holder is created. Binding then only sets content.
     * The title is found through the inherited itemView, while the other views are found through
     * contentView.
     */
    public ItemViewHolder(View contentView, ItemClickListener itemClickListener, ItemTouchListener
                            itemTouchListener, ItemLongClickListener itemLongClickListener) {
        super(contentView, itemClickListener, itemTouchListener, itemLongClickListener);
        posterView = (ImageView) contentView.findViewById(R.id.mix_poster);
        titleView = (TextView) itemView.findViewById(R.id.mix_item_title);
        timeView = (TextView) contentView.findViewById(R.id.mix_time);
        subtitleView = (TextView) contentView.findViewById(R.id.mix_subtitle);
        watchFocusView = (TextView) contentView.findViewById(R.id.mix_watch_focus);
        statusView = (TextView) contentView.findViewById(R.id.mix_status);
    }
}
