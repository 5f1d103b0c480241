/*
 * Keeps the single title view of a suggestion row, found once per holder; the adapter writes the
 * suggestion name into it on each bind.
 */
package com.letv.android.letvlive.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

final class SuggestViewHolder extends BaseItemViewHolder {
    TextView title;

    public SuggestViewHolder(View itemView, ItemClickListener itemClickListener,
            ItemTouchListener itemTrackListener, ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemTrackListener, itemLongClickListener);

        title = (TextView) itemView.findViewById(R.id.title);
    }
}
