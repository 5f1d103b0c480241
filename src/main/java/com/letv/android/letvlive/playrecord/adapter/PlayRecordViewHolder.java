/*
 * Holds the views of one item_play_record cell, looked up once when the holder is created so each
 * bind can fill them directly. PlayRecordAdapter shows either editLayout or normalLayout depending
 * on edit mode. In normal mode it fills nameView, titleView, payIcon and statusView, and in edit
 * mode it fills channelNameView, curTitleView and nextTitleView. picView gets the poster in both
 * modes. The three listeners go straight to BaseItemViewHolder, and the fields are public so the
 * adapter, in the same package, can set them.
 */
package com.letv.android.letvlive.playrecord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;

final class PlayRecordViewHolder extends BaseItemViewHolder {

    public ImageView picView;
    public TextView nameView;
    public ImageView payIcon;
    public TextView titleView;
    public TextView statusView;
    public TextView channelNameView;
    public TextView curTitleView;
    public TextView nextTitleView;
    public View editLayout;
    public View normalLayout;

    public PlayRecordViewHolder(final View itemView, final ItemClickListener itemClickListener,
            final ItemTouchListener itemTouchListener, final ItemLongClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemTouchListener, itemLongClickListener);
        picView = (ImageView) itemView.findViewById(R.id.play_record_pic);
        payIcon = (ImageView) itemView.findViewById(R.id.play_record_pay_icon);
        nameView = (TextView) itemView.findViewById(R.id.play_record_channel_name);
        titleView = (TextView) itemView.findViewById(R.id.play_record_title);
        channelNameView = (TextView) itemView.findViewById(R.id.play_record_edit_channel_name);
        curTitleView = (TextView) itemView.findViewById(R.id.play_record_edit_cur_title);
        nextTitleView = (TextView) itemView.findViewById(R.id.play_record_edit_next_title);
        editLayout = itemView.findViewById(R.id.play_record_edit_layout);
        normalLayout = itemView.findViewById(R.id.play_record_normal_layout);
        // Although its id names a layout, the cast requires a TextView. The adapter sets its text,
        // background and compound icon, and reads its layout height to center the subscribed icon.
        statusView = (TextView) itemView.findViewById(R.id.play_record_status_layout);
    }
}
