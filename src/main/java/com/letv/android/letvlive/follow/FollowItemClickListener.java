/*
 * Forwards a follow button click to the adapter's clickListener, passing the FollowItem that
 * onBindViewHolder stored in the button's tag.
 */
package com.letv.android.letvlive.follow;

import android.view.View;

import com.letv.android.letvlive.model.FollowItem;

/**
 * FollowItemClickListener
 */
final class FollowItemClickListener implements View.OnClickListener {

    final FollowAdapter adapter;

    FollowItemClickListener(final FollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.clickListener.onFollowClick(((FollowItem) v.getTag()));
    }
}
