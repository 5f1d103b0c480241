/*
 * Fades the target view in over 800 milliseconds once an image load completes;
 * ImageCacheManager.displayImageWithFade passes one shared instance of this listener.
 */
package com.letv.mobile.core.imagecache;

import android.graphics.Bitmap;
import android.view.View;

final class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    /**
     * 图片加载完成后执行淡入动画
     */
    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(view, 800);
    }

}
