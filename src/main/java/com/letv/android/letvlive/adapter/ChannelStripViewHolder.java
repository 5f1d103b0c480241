/*
 * Holds the child views for every ChannelStripAdapter item, resolving them by id once whether the
 * item is the header, a full card, the footer or a compact card. Compact binds read the right-hand
 * icon, background and text. Full binds read either the detail views or the summary views,
 * depending on the adapter's showDetail flag.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ChannelStripViewHolder extends BaseItemViewHolder {
    public ImageView posterView;
    public ImageView favoriteIcon;
    /**
     * Although it reads the api_name id, this label carries the live, subscribe or favorite status
     * text and background.
     */
    final TextView statusLabel;
    public View liveFlag;
    public View playingMark;
    public TextView channelNameText;
    public TextView programNameText;
    public ImageView payIcon;

    public TextView channelTitle;
    public TextView currentTitle;
    public TextView nextTime;

    /**
     * The compact card's background, logo and name views.
     */
    final ImageView rightIcon;
    final ImageView rightIconAlt;
    final TextView rightText;


    public ChannelStripViewHolder(View itemView, ItemClickListener clickListener,
            ItemTouchListener itemTouchListener, ItemLongClickListener longClickListener) {
        super(itemView, clickListener, itemTouchListener, longClickListener);
        posterView = (ImageView) itemView.findViewById(R.id.icon_channel_list_item_pic);
        payIcon = (ImageView) itemView.findViewById(R.id.icon_channel_list_item_lock);
        channelNameText = (TextView) itemView.findViewById(R.id.text_channel_list_item_title);
        programNameText = (TextView) itemView.findViewById(R.id.text_channel_list_item_subtitle);
        channelTitle = (TextView) itemView.findViewById(R.id.channel_title);
        currentTitle = (TextView) itemView.findViewById(R.id.current_event);
        // Holds either the next program's time and title or the current program's start time,
        // depending on the channel type.
        nextTime = (TextView) itemView.findViewById(R.id.next_event_time);
        liveFlag = itemView.findViewById(R.id.live_flag);
        // Shown whenever liveFlag is hidden, and the other way round.
        playingMark = itemView.findViewById(R.id.icon_channel_list_item_flag);
        rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        rightIconAlt = (ImageView) itemView.findViewById(R.id.right_icon_alter);
        rightText = (TextView) itemView.findViewById(R.id.right_text);
        // Shown on full cards only when the adapter's showLiveMark is on.
        favoriteIcon = (ImageView) itemView.findViewById(R.id.subscribed_flag);
        statusLabel = (TextView) itemView.findViewById(R.id.text_channel_list_item_api_name);
    }
}
