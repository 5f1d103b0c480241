/*
 * Holds references to every sub-view of one subscribe_item_view cell, looked up once in the
 * constructor so that binding does not search the view tree. The fields are package-private so
 * SubscribeAdapter writes to them directly. Click, touch and long-click listeners are handed to
 * BaseItemViewHolder. The cell contains two alternative sub-layouts, detail and list, plus a
 * checkbox overlay, and the adapter switches their visibility on each bind.
 */
package com.letv.android.letvlive.subscribe.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

/**
 * 预约提醒页 数据加载 ViewHolder
 *
 */
final class SubscribeViewHolder extends BaseItemViewHolder {
    ImageView logoView;
    ImageView payIconView;
    TextView titleView;
    TextView subtitleView;
    CheckBox checkBox;
    /**
     * Container shown and hidden together with the checkbox in edit mode.
     */
    View checkBoxLayout;
    /**
     * Detail face; its visibility is always the opposite of listLayout's.
     */
    View detailLayout;
    View listLayout;
    TextView channelNameView;
    TextView currentTitleView;
    TextView nextTitleView;
    /**
     * Badge for the live, playback or preview state, which can carry a compound drawable on its
     * left.
     */
    TextView statusView;

    /**
     * Each lookup expects the inflated layout to contain that id. findViewById returns null for an
     * id it cannot find, which leaves that field null.
     */
    public SubscribeViewHolder(final View itemView, final ItemClickListener itemClickListener,
                               final ItemTouchListener touchListener, final ItemLongClickListener longClickListener) {
        super(itemView, itemClickListener, touchListener, longClickListener);
        logoView = (ImageView) itemView.findViewById(R.id.subscribe_item_pic);
        payIconView = (ImageView) itemView.findViewById(R.id.subscribe_item_pay_icon);
        titleView = (TextView) itemView.findViewById(R.id.subscribe_item_title);
        subtitleView = (TextView) itemView.findViewById(R.id.subscribe_item_subtitle);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        checkBoxLayout = itemView.findViewById(R.id.checkbox_layout);
        detailLayout = itemView.findViewById(R.id.subscribe_item_detail);
        listLayout = itemView.findViewById(R.id.subscribe_item_list);
        channelNameView = (TextView) itemView.findViewById(R.id.subscribe_item_channel_name);
        currentTitleView = (TextView) itemView.findViewById(R.id.subscribe_item_current_program);
        nextTitleView = (TextView) itemView.findViewById(R.id.subscribe_item_next_program);
        statusView = (TextView) itemView.findViewById(R.id.subscribe_item_status);
    }

}
