/*
 * Hides the player's own controller when an overlay panel becomes visible while the sub window is
 * playing or paused, so the panel and the player controls are not on screen together.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.overlay.OverlayListener;

/**
 * 播放页面板显示状态监听.
 */
final class PlayerActivityStateListener implements OverlayListener {
    /**
     * activity.
     */
    final PlayerActivity activity;
    /**
     * PlayerActivityStateListener.
     * @param playerActivity
     *            playerActivity
     */
    PlayerActivityStateListener(final PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
    /**
     * setpanelvisible.
     * @param visible
     *        visible.
     */
    @Override
    public void setPanelVisible(final boolean visible) {

        // Nothing happens without a player or while the sub window is stopped; hiding the panel
        // never brings the controller back.
        if (activity.player != null && (activity.channelListController.getSubWindowManager().isPlaying() || activity.channelListController.getSubWindowManager().isPaused())) {
            if (visible && activity.player.getController().isShowing()) {
                activity.player.getController().hide();
            }
        }
    }
}
