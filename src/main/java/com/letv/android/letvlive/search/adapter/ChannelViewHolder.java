/*
 * Holds the child views of one search_channel_item cell. Each view is looked up by id once, when
 * the holder is created, so ChannelSearchAdapter can set them on every bind without searching
 * again. The click, touch and long-click listeners are passed to the base holder.
 */
package com.letv.android.letvlive.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

/**
 * 频道搜索条目 ViewHolder
 */
final class ChannelViewHolder extends BaseItemViewHolder {
    /**
     * Logo, pay icon and the first name and program pair; the adapter writes to both this pair and
     * the set below.
     */
    public ImageView logo;
    public ImageView payIcon;
    public TextView channelName;
    public TextView programTitle;

    /**
     * Second set of text views: the channel name, the current program and a line that shows either
     * the next program or, for type "2" rows, the current program's start.
     */
    public TextView channelNameView;
    public TextView currentTitle;
    public TextView nextTitle;
    public View divider;
    public View clickArea;

    /**
     * Looked up here like the others, but kept private to this class.
     */
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView statusText;

    public ImageView badge;

    /**
     * Text view used as a button; the adapter fills it with a start time, a playing label or an
     * ended label.
     */
    public final TextView subscribeButton;

    public ChannelViewHolder(View itemView, ItemClickListener itemClickListener,
            ItemTouchListener itemTrackListener, ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemTrackListener, itemLongClickListener);

        logo = (ImageView) itemView.findViewById(R.id.channel_logo);
        payIcon = (ImageView) itemView.findViewById(R.id.pay_icon);
        channelName = (TextView) itemView.findViewById(R.id.channel_name);
        programTitle = (TextView) itemView.findViewById(R.id.program_title);
        channelNameView = (TextView) itemView.findViewById(R.id.channel_name_2);
        currentTitle = (TextView) itemView.findViewById(R.id.current_title);
        nextTitle = (TextView) itemView.findViewById(R.id.next_title);
        divider = itemView.findViewById(R.id.divider);
        clickArea = itemView.findViewById(R.id.click_area);

        leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
        rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        statusText = (TextView) itemView.findViewById(R.id.status);

        badge = (ImageView) itemView.findViewById(R.id.channel_type_badge);

        subscribeButton = (TextView) itemView.findViewById(R.id.subscribe_btn);
    }
}
