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
            activity.controllerManager.isPlayingAd();
        }
    }

    @Override
    public void onDoubleTap() {
        // Double tap toggles the controller only when skipResume is set or no playback is pending.
        if (!activity.controllerVisible
                && (activity.skipResume || !activity.controllerManager.hasPendingAd())) {
            if (activity.player.getController().isShowing()) {
                activity.player.getController().hide();
            } else {
                activity.player.getController().show();
            }
        }
    }

    /**
     * Long press is always forwarded to the controllers; the live player has no long-press action.
     */
    @Override
    public void onLongPress() {
        activity.controllerManager.onLoadStart();
    }

    @Override
    public void onHorizontalDrag(float distance) {
        if (!activity.controllerVisible) {
            activity.controllerManager.onBufferStart();
        }
    }

    @Override
    public void onVerticalDrag(float distance) {
        if (!activity.controllerVisible) {
            activity.player.adjustBrightness(distance);
            activity.controllerManager.onBufferEnd();
        }
    }

    @Override
    public void onDragEnd() {
        if (!activity.controllerVisible) {
            activity.controllerManager.onHeartbeat();
        }
    }
}
