/*
 * Forwards a click on a watermark view to the controller's click callback, passing the text of the
 * PlaybackState stored as the view's tag.
 */
package com.letv.android.letvlive.player.controller.watermark;

import android.view.View;

import com.letv.android.letvlive.player.state.PlaybackState;

/**
 * 监听水印点击事件.
 * 
 */
final class WatermarkClickListener implements View.OnClickListener {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    WatermarkClickListener(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        // With no callback set the click does nothing; the tag is always a PlaybackState because
        // addWatermarks sets it on each view it attaches this listener to.
        if (this.controller.clickCallback != null) {
            final PlaybackState watermark = (PlaybackState) v.getTag();
            final String text = watermark.getText();
            this.controller.clickCallback.onClick(text);
        }
    }

}
