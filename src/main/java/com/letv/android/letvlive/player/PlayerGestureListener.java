package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.controller.cover.CoverGestureListener;

/**
 * While controllerVisible is true, every gesture except long press is ignored.
 */
final class PlayerGestureListener implements CoverGestureListener {
    final PlayerActivity activity;

    PlayerGestureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeFinish() {
        if (!activity.controllerVisible) {
            activity.controllerManager.onResumeFromBackground();
        }
    }

    @Override
    public void onTap() {
        if (!activity.controllerVisible) {
            activity.player.refreshBrightness();
        }
    }

    @Override
    public void onDoubleTap() {
        // Double tap toggles the controller only when skipResume is set or no controller takes the
        // touch (an open panel closes instead).
        if (!activity.controllerVisible
                && (activity.skipResume || !activity.controllerManager.isPlayingAd())) {
            if (activity.player.getController().isShowing()) {
                activity.player.getController().hide();
            } else {
                activity.player.getController().show();
            }
        }
    }

    /**
     * The dispatcher has no long-press, drag or drag-end event for the controllers (no
     * loop of it calls a controller for them); the live player has no long-press action.
     */
    @Override
    public void onLongPress() {
    }

    @Override
    public void onHorizontalDrag(float distance) {
    }

    @Override
    public void onVerticalDrag(float distance) {
        if (!activity.controllerVisible) {
            activity.player.adjustBrightness(distance);
        }
    }

    @Override
    public void onDragEnd() {
    }
}
