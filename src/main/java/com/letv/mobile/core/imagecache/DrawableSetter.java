/*
 * Holds a view and an image so that LetvImageView.update can post the image assignment to the
 * view's UI thread.
 */
package com.letv.mobile.core.imagecache;

import android.graphics.drawable.Drawable;

/**
 * 在UI线程中设置图片
 *
 */
final class DrawableSetter implements Runnable {

    /** 目标须要显示的view组件 */
    final LetvImageView imageView;

    /** 图片 */
    final Object drawable;

    /**
     * 构造函数
     */
    DrawableSetter(final LetvImageView imageView, final Object drawable) {
        this.imageView = imageView;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // The stored object is cast only here, so a value that is not a Drawable fails at run time
        // on the UI thread.
        this.imageView.setImageDrawable((Drawable) this.drawable);
    }
}
