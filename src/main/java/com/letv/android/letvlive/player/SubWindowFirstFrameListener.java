/*
 * Reveals the sub window's video once its first frame arrives and mutes that player, so the small
 * window shows a picture without sound.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.multistream.PlayerEventAdapter;
import com.letv.mobile.core.log.Logger;

/**
 * 小窗首帧监听.
 */
final class SubWindowFirstFrameListener extends PlayerEventAdapter {
    /**
     * manager.
     */
    final SubWindowPlayManager manager;
    /**
     * SubWindowFirstFrameListener.
     * @param subWindowPlayManager
     *        subWindowPlayManager
     */
    SubWindowFirstFrameListener(final SubWindowPlayManager subWindowPlayManager) {
        this.manager = subWindowPlayManager;
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        Logger.log("SubWindowPlayManager", "notifyFirstFrame");
        // startPlay sets the surface to fully transparent, and this is the point where it becomes
        // visible again.
        manager.surfaceView.setAlpha(1.0f);
        // The media player may not exist yet; in that case muting is skipped rather than
        // dereferencing null.
        if (manager.player.getMediaPlayer() != null) {
            // mute the sub window
            manager.player.getMediaPlayer().setVolume(0.0f, 0.0f);
        }
    }
}
