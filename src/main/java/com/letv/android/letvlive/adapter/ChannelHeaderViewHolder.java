/*
 * Holds the child views of a channel header row, resolved by id once at construction. These
 * include the logo, title texts, badge and the subscription button's container, icon and text.
 * Several ids are the same ones ChannelStripViewHolder reads, but under different field names, so
 * the same layout id means different things in the two holders.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;

final class ChannelHeaderViewHolder extends BaseItemViewHolder {
    public LinearLayout container;
    public TextView countView;
    public ImageView iconView;
    public ImageView logoView;
    public ImageView badgeView;
    public TextView nameView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView labelView;

    public ChannelHeaderViewHolder(View itemView, ItemClickListener clickListener, ItemTouchListener itemTouchListener,
            ItemLongClickListener longClickListener) {
        super(itemView, clickListener, itemTouchListener, longClickListener);
        // The logo reads the picture id that ChannelStripViewHolder stores as posterView and
        // CategoryViewHolder stores as coverView.
        logoView = (ImageView) itemView.findViewById(R.id.icon_channel_list_item_pic);
        titleView = (TextView) itemView.findViewById(R.id.text_channel_list_item_title);
        subtitleView = (TextView) itemView.findViewById(R.id.text_channel_list_item_subtitle);
        // countView takes the next_event_time id, the same id ChannelStripViewHolder reads into
        // nextTime.
        countView = (TextView) itemView.findViewById(R.id.next_event_time);
        // nameView reads the api_name id, which ChannelStripViewHolder stores as statusLabel.
        nameView = (TextView) itemView.findViewById(R.id.text_channel_list_item_api_name);
        badgeView = (ImageView) itemView.findViewById(R.id.icon_channel_list_item_badge);
        // findViewById returns null for any of these ids that the inflated layout does not
        // contain.
        container = (LinearLayout) itemView.findViewById(R.id.subscription_button_container);
        iconView = (ImageView) itemView.findViewById(R.id.subscription_icon);
        labelView = (TextView) itemView.findViewById(R.id.subscription_button_text);
    }
}
