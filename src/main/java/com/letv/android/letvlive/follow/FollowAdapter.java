/*
 * Binds the channel's FollowItem list into rows of FollowViewHolder. Each bind loads the tag icon
 * through ImageCacheManager or falls back to the default drawable, styles the follow button by the
 * item's followed flag, and stores the item in the button's tag. A new FollowItemClickListener per
 * bind reads that tag on click and forwards the item to clickListener, which FollowView sets to
 * its FollowItemActionHandler.
 */
package com.letv.android.letvlive.follow;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.BaseRecyclerAdapter;
import com.letv.android.letvlive.model.FollowItem;
import com.letv.mobile.core.imagecache.ImageCacheManager;

/**
 * FollowAdapter
 */
public final class FollowAdapter extends BaseRecyclerAdapter {
    OnFollowClickListener clickListener;
    /**
     * Shared by every row: failed loads show the default image, results are cached in memory and
     * on disk, and RGB_565 decodes at 2 bytes per pixel without alpha.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.lemodule_live_default_live)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public FollowAdapter(final Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // When no data has been set yet, the list is empty rather than throwing.
        return super.data == null ? 0 : super.data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FollowViewHolder viewHolder = (FollowViewHolder) holder;
        FollowItem info = (FollowItem) super.data.get(position);
        if (info != null) {
            // Null or empty icons get an explicit default because holders are recycled and would
            // otherwise keep the previous row's image.
            if (info.getTagIcon() != null && info.getTagIcon().length() > 0) {
                ImageCacheManager.getInstance().displayImageWithOptions(info.getTagIcon(), viewHolder.icon, options);
            } else {
                viewHolder.icon.setImageDrawable(super.context.getResources().getDrawable(R.drawable.lemodule_live_default_live));
            }

            viewHolder.nameText.setText(info.getName());

            // Both branches set background, text colour and label, so a recycled holder never
            // keeps the other state's look; a followed item shows the cancel-follow label.
            if (info.isFollowed()) {
                viewHolder.followButton.setBackground(super.context.getResources()
                        .getDrawable(R.drawable.lemodule_live_subscribed_button));
                viewHolder.followButton.setTextColor(super.context.getResources()
                        .getColorStateList(R.drawable.lemodule_live_subscribed_button_text));
                viewHolder.followButton.setText(super.context.getResources()
                        .getString(R.string.lemodule_live_cancel_follow_button_text));
            } else {
                viewHolder.followButton.setBackground(super.context.getResources()
                        .getDrawable(R.drawable.lemodule_live_follow_button));
                viewHolder.followButton.setTextColor(super.context.getResources()
                        .getColorStateList(R.drawable.lemodule_live_follow_button_text));
                viewHolder.followButton.setText(super.context.getResources()
                        .getString(R.string.lemodule_live_follow_button_text));
            }

            // clickListener must be set before a click arrives, because FollowItemClickListener
            // calls it without a null check.
            viewHolder.followButton.setTag(info);
            viewHolder.followButton.setOnClickListener(new FollowItemClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to add it.
        View view = LayoutInflater.from(super.context).inflate(R.layout.player_controller_follow_list_item, parent, false);
        return new FollowViewHolder(view, super.itemClickListener, super.itemTrackListener, super.itemLongClickListener);
    }

    /**
     * Set the interface for callback
     */
    public final void setClickListener(final OnFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
