/*
 * Shows keyword suggestions as full-width rows that hold only the suggestion name. Callers can
 * read the name at a position through getItemName.
 */
package com.letv.android.letvlive.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.search.model.SuggestModel;

public final class SuggestAdapter extends BaseRecyclerAdapter {
    public SuggestAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null when the list is null or holds null at this position, instead of a name.
     */
    public final String getItemName(int position) {
        if (data != null && data.get(position) != null) {
            SuggestModel model = (SuggestModel) data.get(position);
            return model.getName();
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestViewHolder viewHolder = (SuggestViewHolder) holder;
        SuggestModel model = (SuggestModel) data.get(position);
        viewHolder.title.setText(model.getName());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.suggest_item, parent, false);
        // Rows fill the parent's width and wrap their height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new SuggestViewHolder(view, itemClickListener, itemTrackListener, itemLongClickListener);
    }
}
