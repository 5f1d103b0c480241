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
            activity.controllerManager.onSwipeFinish();
        }
    }

    @Override
    public void onTap() {
        if (!activity.controllerVisible) {
            activity.player.getMediaController().onTap();
            activity.controllerManager.onTap();
        }
    }

    @Override
    public void onDoubleTap() {
        // Double tap toggles the controller only when skipResume is set or no playback is pending.
        if (!activity.controllerVisible
                && (activity.skipResume || !activity.controllerManager.isPlaybackPending())) {
            if (activity.player.getMediaController().isShowing()) {
                activity.player.getMediaController().hide();
            } else {
                activity.player.getMediaController().show();
            }
        }
    }

    /**
     * Long press is always forwarded to the video view, the holder and the controller, in that
     * order.
     */
    @Override
    public void onLongPress() {
        activity.player.getVideoView().onLongPress();
        activity.player.onLongPress();
        activity.controllerManager.onLongPress();
    }

    @Override
    public void onHorizontalDrag(float distance) {
        if (!activity.controllerVisible) {
            activity.player.getVideoView().onHorizontalDrag(distance);
            activity.controllerManager.onHorizontalDrag();
        }
    }

    @Override
    public void onVerticalDrag(float distance) {
        if (!activity.controllerVisible) {
            activity.player.onVerticalDrag(distance);
            activity.controllerManager.onVerticalDrag();
        }
    }

    @Override
    public void onDragEnd() {
        if (!activity.controllerVisible) {
            activity.controllerManager.onDragEnd();
        }
    }
}
