/*
 * Sizes a watermark ImageView once its picture has loaded. The target height is derived from the
 * parent view's height, and the width keeps the bitmap's aspect ratio.
 */
package com.letv.android.letvlive.player.controller.watermark;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载监听.
 */
final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    /** 控制器. */
    final WatermarkController controller;

    /**
     * 构造函数.
     * 
     * @param controller
     *            控制器
     */
    ImageLoadListener(final WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        if (bitmap != null) {
            int height = 0;
            int width = 0;
            // 根据父view高度计算水印高度
            if (this.controller.parentView.getHeight() > 480) {
                // For example a 720-pixel parent gives height 30; a 200x50 bitmap then gets width
                // 200*30/50 = 120.
                height = this.controller.parentView.getHeight() / 24;
            } else if (this.controller.parentView.getHeight() >= 200
                    && this.controller.parentView.getHeight() <= 480) {
                height = this.controller.parentView.getHeight() / 18;
            }
            // Parents under 200 pixels keep height 0, so the computed width is 0 and the view
            // collapses.
            width = bitmap.getWidth() * height / bitmap.getHeight();
            // The view is never scaled up: a 40x10 bitmap under a 360-pixel parent would get
            // height 20 and width 80, so it keeps 40x10 instead.
            if (width > bitmap.getWidth() || height > bitmap.getHeight()) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            final ImageView imageView = (ImageView) view;
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
            imageView.requestLayout();
        }
    }
}
