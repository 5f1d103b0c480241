/*
 * Clicking the sub window hands its current channel and source type to the multi-view callback
 * through onBranchChosen.
 */
package com.letv.android.letvlive.player;

import android.view.View;

/**
 * 小窗点击监听.
 */
final class SubWindowClickListener implements View.OnClickListener {
    /**
     * SubWindowPlayManager.
     */
    final SubWindowPlayManager manager;
    /**
     * SubWindowClickListener.
     * @param subWindowPlayManager
     *        subWindowPlayManager
     */
    SubWindowClickListener(final SubWindowPlayManager subWindowPlayManager) {
        this.manager = subWindowPlayManager;
    }

    @Override
    public void onClick(final View v) {
        // Both values are written by startPlay; before the first startPlay, channel is null and
        // sourceType is 0.
        manager.controller.onBranchChosen(manager.channel, manager.sourceType);
    }
}
