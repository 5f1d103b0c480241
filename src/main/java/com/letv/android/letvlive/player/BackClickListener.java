/*
 * Closes the player screen from an on-screen back button by routing the click to
 * PlayerActivity.onBackPressed, so a click takes the same path as the system back key.
 */
package com.letv.android.letvlive.player;

import android.view.View;

/**
 * 返回按钮点击监听.
 */
final class BackClickListener implements View.OnClickListener {
    /**
     * activity.
     */
    final PlayerActivity activity;

    /**
     * BackClickListener.
     * @param playerActivity
     *        playerActivity.
     */
    BackClickListener(final PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    /**
     * @param v v
     */
    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
