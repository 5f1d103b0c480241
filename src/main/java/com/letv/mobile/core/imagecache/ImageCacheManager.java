/*
 * Forwards display requests to the shared image loader in ImageCacheDefaults, each variant adding
 * options, a caller's listener or the shared fade listener. Every display method is static and
 * does nothing when the view is null, and the loader must be initialised with a configuration
 * before the first display call.
 */
package com.letv.mobile.core.imagecache;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片缓存管理
 */
public final class ImageCacheManager {

    private ImageCacheManager() {

    }

    // 供ImageCacheDefaults创建单例
    ImageCacheManager(byte unused) {
        // Only ImageCacheDefaults creates an instance, through this package-private constructor;
        // the byte argument serves only to select it.
        this();
    }

    /**
     * Returns the single instance held by ImageCacheDefaults; the display methods are static and
     * do not use it.
     */
    public static ImageCacheManager getInstance() {
        return ImageCacheDefaults.manager;
    }

    /**
     * 显示网络图片
     */
    public static void displayImage(final String uri, final ImageView imageView) {
        if (imageView != null) {
            ImageCacheDefaults.loader.displayImage(uri, imageView);
        }
    }

    /**
     * 显示网络图片
     */
    public static void displayImageWithOptions(final String uri,
            final ImageView imageView, final DisplayImageOptions options) {
        if (imageView != null) {
            ImageCacheDefaults.loader.displayImage(uri, imageView, options);
        }
    }

    /**
     * 显示网络图片，带监听器
     */
    public static void displayImageWithListener(final String uri,
            final ImageView imageView, final DisplayImageOptions options,
            final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (imageView != null) {
            ImageCacheDefaults.loader.displayImage(uri, imageView, options, listener);
        }
    }
    
    public static void displayImageWithFade(final String uri,
            final ImageView imageView, final DisplayImageOptions options) {
        if (imageView != null) {
            ImageCacheDefaults.loader.displayImage(uri, imageView, options, ImageCacheDefaults.fadeListener);
        }
    }
}
