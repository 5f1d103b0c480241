/*
 * Looks up an item's poster, time, title and status views once per holder, so ProgramAdapter's
 * bind only sets text and images; the three listeners go to the base holder.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ProgramViewHolder extends BaseItemViewHolder {

    public ImageView posterView;
    public TextView timeView;
    public TextView titleView;
    public TextView playStatusView;

    public ProgramViewHolder(View itemView, ItemClickListener onItemClickListener,
                             ItemTouchListener itemTrackListener, ItemLongClickListener itemLongClickListener) {
        super(itemView, onItemClickListener, itemTrackListener, itemLongClickListener);
        this.posterView = (ImageView) itemView.findViewById(R.id.poster_image);
        this.timeView = (TextView) itemView.findViewById(R.id.broadcast_time_text);
        this.titleView = (TextView) itemView.findViewById(R.id.title_text);
        this.playStatusView = (TextView) itemView.findViewById(R.id.play_status_text);

    }
}
