/*
 * View holder shared by both card layouts of ChannelAdapter; it finds the logo, play icon, title,
 * status and time views once so binding does no lookups.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ChannelViewHolder extends BaseItemViewHolder {

    final ImageView logoImage;

    final TextView statusText;

    final TextView titleText;

    final ImageView playIcon;

    final TextView timeText;

    public ChannelViewHolder(View view, ItemClickListener itemClickListener,
                             ItemTouchListener itemTrackListener,
                             ItemLongClickListener itemLongClickListener) {
        super(view, itemClickListener,itemTrackListener, itemLongClickListener);
        // findViewById returns null for any id the inflated layout lacks, so a field can be null
        // for one of the two layouts.
        logoImage = (ImageView) view.findViewById(R.id.live_channel_logo);
        playIcon = (ImageView) view.findViewById(R.id.channel_play_icon);
        titleText = (TextView) view.findViewById(R.id.live_channel_title);
        statusText = (TextView) view.findViewById(R.id.channel_playing_flag);
        timeText = (TextView) view.findViewById(R.id.push_time);
    }

}
