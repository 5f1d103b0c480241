/*
 * A RecyclerView holder that connects its item view to the caller's listeners. Long presses go to
 * the holder's own onLongClick. Clicks and touches go through forwarder objects that add the
 * holder's position to each call. Subclasses call this constructor first and then look up their
 * child views.
 */
package com.letv.android.letvlive.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public class BaseItemViewHolder extends ViewHolder implements View.OnLongClickListener {

    private final ItemLongClickListener longClickListener;

    public BaseItemViewHolder(View itemView, final ItemClickListener clickListener,
            final ItemTouchListener touchListener, final ItemLongClickListener longClickListener) {
        super(itemView);
        this.longClickListener = longClickListener;
        itemView.setOnLongClickListener(this);
        // The touch forwarder is installed only inside this check, so a touch listener passed
        // together with a null click listener is never called.
        if (clickListener != null) {
            itemView.setOnClickListener(new ItemClickForwarder(this, clickListener, itemView));
            itemView.setOnTouchListener(new ItemTouchForwarder(this, touchListener));
        }
    }

    @Override
    public boolean onLongClick(final View v) {
        // With no long-click listener this returns false, so the long press is reported as not
        // consumed.
        return longClickListener != null ? longClickListener.onItemLongClick(v, getPosition())
                : false;
    }
}
