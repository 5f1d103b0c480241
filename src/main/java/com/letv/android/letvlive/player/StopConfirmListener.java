/*
 * Positive-button handler of the stop-sub-window dialog: it stops playback, lets the multi-view
 * callback reset its own state, then closes the dialog.
 */
package com.letv.android.letvlive.player;

import android.content.DialogInterface;

/**
 * 确认停止小窗播放.
 */
final class StopConfirmListener implements DialogInterface.OnClickListener {
    /**
     * subwindowplaymanager.
     */
    final SubWindowPlayManager manager;
    /**
     * StopConfirmListener.
     * @param subWindowPlayManager
     *        subWindowPlayManager
     */
    StopConfirmListener(final SubWindowPlayManager subWindowPlayManager) {
        this.manager = subWindowPlayManager;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        manager.stopPlay();
        // Runs after stopPlay, so the sub window is already hidden and its flags are cleared when
        // the callback resets.
        manager.controller.onReset();
        dialog.dismiss();
    }
}
