/*
 * Holds the views of one channel cover page so the adapter and the click and login callbacks can
 * update that page's widgets, such as subscribe state, after asynchronous work finishes.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.player.widget.OnAuthPayLayout;
import com.letv.android.letvlive.player.widget.PlayerCoverGestureImageView;

final class CoverViewHolder {
    OnAuthPayLayout authPayLayout;
    RelativeLayout contentLayout;
    public ImageView coverImage;
    public TextView titleText;
    public TextView tipText;
    public TextView timeText;
    TextView statusText;
    public TextView hintText;
    ImageView lockImage;
    TextView countText;
    Button actionButton;
    TextView nameText;
    ProgressBar progressBar;
    public TextView sizeText;
    public PlayerCoverGestureImageView gestureView;
    /**
     * Adapter this holder was created for; fixed at construction and shared with the listeners
     * built from the holder.
     */
    final ChannelPagerAdapter controller;

    CoverViewHolder(final ChannelPagerAdapter controller) {
        this.controller = controller;
    }
}
