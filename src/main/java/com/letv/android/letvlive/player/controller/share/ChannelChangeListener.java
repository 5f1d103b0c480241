/*
 * Reacts to share info becoming ready for a channel: it starts saving the share image on a
 * background executor and shows the share button layout at once.
 */
package com.letv.android.letvlive.player.controller.share;

import android.view.View;

import com.letv.mobile.core.executor.CachedExecutorHolder;

/**
 * 监听频道分享事件.
 * 
 */
final class ChannelChangeListener implements com.letv.android.letvlive.share.ShareCallback {
    /**
     * 控制器.
     */
    final ShareController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    ChannelChangeListener(final ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onShareInfoReady() {
        CachedExecutorHolder.getExecutor().execute(new SaveImageRunnable(this));
        // layout is assigned only in ShareController.getView, so that must have run before this
        // callback arrives.
        this.controller.layout.setVisibility(View.VISIBLE);
    }
}
