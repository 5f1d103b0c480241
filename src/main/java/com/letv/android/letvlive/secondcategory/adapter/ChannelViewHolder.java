/*
 * Holds the views of one channel grid item for ChannelAdapter, looked up once by id. The time-mode
 * and program-mode views come from the same item layout, and binding toggles timeLayout and
 * programLayout to show one group. For the collection-item layout, findViewById returns null for
 * any id that layout lacks. Such holders are never bound by the adapter.
 */
package com.letv.android.letvlive.secondcategory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

/**
 * 右侧列表节目view holder
 */

final class ChannelViewHolder extends BaseItemViewHolder {
    /**
     * Program-mode text: the channel name slot, which also receives the program title for type
     * "2", and the program title.
     */
    public TextView channelName;
    public TextView programTitle;
    public ImageView thumbnail;
    /**
     * Time-mode text: the channel title, the current program, and the second line that shows
     * either the next program or a start time.
     */
    public TextView channelTitle;
    public TextView currentProgram;
    public TextView nextProgram;
    /**
     * Containers whose visibility ChannelAdapter swaps according to its time mode.
     */
    public View programLayout;
    public View timeLayout;
    /**
     * Pay icon and status badge, hidden on every bind and shown only for type "2" channels in
     * program mode.
     */
    public ImageView payIcon;
    public TextView statusText;

    public ChannelViewHolder(View itemView, ItemClickListener clickListener, ItemTouchListener touchListener,
                                ItemLongClickListener itemLongClickListener) {
        super(itemView, clickListener, touchListener, itemLongClickListener);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.sc_thumbnail);
        this.payIcon = (ImageView) itemView.findViewById(R.id.sc_pay_icon);
        this.channelName = (TextView) itemView.findViewById(R.id.sc_channel_name);
        this.programTitle = (TextView) itemView.findViewById(R.id.sc_program_title);
        this.channelTitle = (TextView) itemView.findViewById(R.id.sc_channel_title);
        this.currentProgram = (TextView) itemView.findViewById(R.id.sc_current_program);
        this.nextProgram = (TextView) itemView.findViewById(R.id.sc_next_program);
        this.timeLayout = itemView.findViewById(R.id.sc_time_layout);
        this.programLayout = itemView.findViewById(R.id.sc_program_layout);
        this.statusText = (TextView) itemView.findViewById(R.id.sc_status);
    }
}
