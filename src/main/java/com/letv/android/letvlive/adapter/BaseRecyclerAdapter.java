/*
 * Base for RecyclerView adapters that hold a caller-supplied list of items and three listener
 * references, which subclasses pass to the view holders they create. The item count follows the
 * list, so a null list shows as an empty adapter.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends BaseItemViewHolder,T>
    extends RecyclerView.Adapter<VH> {

    public Context context;

    protected List<T> data;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when no list is set; a position outside the list still fails in List.get.
     */
    public final T getItem(int position) {
        if (data != null) {
            return data.get(position);
        }
        return null;
    }

    public List<T> getData() {
        return data;
    }

    protected ItemClickListener itemClickListener;

    protected ItemLongClickListener itemLongClickListener;

    protected ItemTouchListener itemTrackListener;

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public final void setItemTrackListener(ItemTouchListener itemTrackListener) {
        this.itemTrackListener = itemTrackListener;
    }

    /**
     * Only the reference is stored; the RecyclerView is not notified, so the caller refreshes it.
     */
    public final void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
