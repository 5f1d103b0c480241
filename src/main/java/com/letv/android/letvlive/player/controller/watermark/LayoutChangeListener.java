/*
 * Recomputes watermark view sizes each time the parent view is laid out, applying the same height
 * rule as ImageLoadListener to the parent's current height. It walks the controller's views and
 * watermarks lists together by index. That relies on addWatermarks adding to both lists at the
 * same time.
 */
package com.letv.android.letvlive.player.controller.watermark;

import android.view.View;
import android.widget.ImageView;

import com.letv.android.letvlive.player.state.OverlayType;
import com.letv.android.letvlive.player.state.PlaybackState;

/**
 * 监听View的布局改变事件.
 * 
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    LayoutChangeListener(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLayoutChange(final View v, final int left,
            final int top, final int right, final int bottom,
            final int oldLeft, final int oldTop, final int oldRight,
            final int oldBottom) {
        this.controller.logger.debug("mParentView.onLayoutChange");
        if (this.controller.views.size() == 0) {
            return;
        }
        for (int i = 0; i < this.controller.views.size(); i++) {
            final PlaybackState watermark = this.controller.watermarks.get(i);
            final View view = this.controller.views.get(i);
            int width = 0;
            int height = 0;
            // 根据父view高度计算水印高度
            if (this.controller.parentView.getHeight() > 480) {
                height = this.controller.parentView.getHeight() / 24;
            } else if (this.controller.parentView.getHeight() >= 200
                    && this.controller.parentView.getHeight() <= 480) {
                height = this.controller.parentView.getHeight() / 18;
            }
            // Only static pictures get a width; other overlay types keep width 0 with the computed
            // height.
            if (watermark.getOverlayType() == OverlayType.STATIC_PIC) {
                final ImageView imageView = (ImageView) view;
                // Returning here, rather than moving on, leaves any later views in the list
                // unsized until the next layout change.
                if (imageView == null || imageView.getDrawable() == null) {
                    return;
                }
                // Width follows the drawable's intrinsic aspect ratio, and the clamp below keeps
                // the size from growing past the intrinsic size, as in ImageLoadListener.
                width = imageView.getDrawable()
                        .getIntrinsicWidth()
                        * height
                        / imageView.getDrawable().getIntrinsicHeight();
                if (width > imageView.getDrawable().getIntrinsicWidth()
                        || height > imageView.getDrawable()
                                .getIntrinsicHeight()) {
                    width = imageView.getDrawable().getIntrinsicWidth();
                    height = imageView.getDrawable().getIntrinsicHeight();
                }
            }
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
        }
    }
}
