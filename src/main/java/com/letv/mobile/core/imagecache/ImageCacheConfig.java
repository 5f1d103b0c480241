package com.letv.mobile.core.imagecache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 图片缓存配置
 */
public final class ImageCacheConfig {

    /**
     * Sets up the image loader, with its disk cache in ImageCacheConstants.defaultCacheDir; the
     * ImageCacheManager display methods need it first.
     */
    public static void init(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(ImageCacheConstants.defaultCacheDir)))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true).build())
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Options that show the drawable while loading, for an empty uri and on failure.
     */
    public static DisplayImageOptions fromDrawable(Drawable drawable) {
        return new DisplayImageOptions.Builder().showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(true)
                .cacheOnDisk(true).build();
    }
}
