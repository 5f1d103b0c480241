package com.letv.android.letvlive.follow;

import com.letv.android.letvlive.model.FollowItem;

/**
 * OnFollowClickListener
 */
public interface OnFollowClickListener {
    /**
     * Called when a follow item is clicked.
     */
    void onFollowClick(FollowItem item);
}
