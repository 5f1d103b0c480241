/*
 * Holds the views of one follow list row for FollowAdapter to fill.
 */
package com.letv.android.letvlive.follow;

import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseItemViewHolder;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.adapter.ItemLongClickListener;
import com.letv.android.letvlive.adapter.ItemTouchListener;
import com.letv.android.letvlive.player.widget.RoundedImageView;

/**
 * FollowViewHolder
 */
final class FollowViewHolder extends BaseItemViewHolder {
    /**
     * Public and non-final so FollowAdapter writes to them directly while binding; followButton is
     * a TextView that FollowAdapter styles as a button through its background, text colour list
     * and label.
     */
    public TextView nameText;
    public TextView followButton;
    /**
     * Receives either the cached tag icon or the default drawable on each bind.
     */
    public RoundedImageView icon;

    /**
     * Looks up the icon, name and follow button once per holder, so binding only sets content. The
     * item listeners are passed through to BaseItemViewHolder.
     */
    public FollowViewHolder(
            final View itemView,
            final ItemClickListener clickListener,
            final ItemTouchListener touchListener,
            final ItemLongClickListener longClickListener) {
        super(itemView, clickListener, touchListener, longClickListener);
        icon = (RoundedImageView) itemView.findViewById(R.id.player_controller_follow_icon);
        nameText = (TextView) itemView.findViewById(R.id.player_controller_follow_name);
        followButton = (TextView) itemView.findViewById(R.id.player_controller_follow_button);
    }
}
