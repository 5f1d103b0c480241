package com.letv.android.letvlive.secondcategory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

/**
 * 右侧列表节目view holder
 */

final class ChannelViewHolder extends BaseItemViewHolder {
    public TextView channelName;
    public TextView programTitle;
    public ImageView thumbnail;
    public TextView channelTitle;
    public TextView currentProgram;
    public TextView nextProgram;
    /**
     * The adapter toggles programLayout and timeLayout so exactly one shows.
     */
    public View programLayout;
    public View timeLayout;
    public ImageView payIcon;
    public TextView statusText;

    /**
     * One holder serves both item layouts. An id absent from the inflated layout leaves its field
     * null. Type 0 items are never bound, so their missing fields are not touched.
     */
    public ChannelViewHolder(View itemView, ItemClickListener clickListener, ItemTouchListener touchListener,
                                ItemLongClickListener itemLongClickListener) {
        super(itemView, clickListener, touchListener, itemLongClickListener);
        this.thumbnail = (ImageView) itemView.findViewById(2131493262);
        this.payIcon = (ImageView) itemView.findViewById(2131493267);
        this.channelName = (TextView) itemView.findViewById(2131493264);
        this.programTitle = (TextView) itemView.findViewById(2131493266);
        this.channelTitle = (TextView) itemView.findViewById(2131493270);
        this.currentProgram = (TextView) itemView.findViewById(2131493271);
        this.nextProgram = (TextView) itemView.findViewById(2131493272);
        this.timeLayout = itemView.findViewById(2131493269);
        this.programLayout = itemView.findViewById(2131493263);
        this.statusText = (TextView) itemView.findViewById(2131493268);
    }
}
