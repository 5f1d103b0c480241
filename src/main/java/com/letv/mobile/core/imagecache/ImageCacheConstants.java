/*
 * Exposes the cache directory, read once from AppInfo when this class is loaded.
 */
package com.letv.mobile.core.imagecache;

import com.letv.mobile.core.config.AppInfo;

public final class ImageCacheConstants {

    /**
     * 缓存路径
     * */
    public static final String defaultCacheDir = AppInfo.getCacheDir();
}
