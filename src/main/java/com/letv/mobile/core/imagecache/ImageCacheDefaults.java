/*
 * Holds the shared manager, image loader and fade listener, all created on the class's first use
 * so every caller gets the same instances.
 */
package com.letv.mobile.core.imagecache;

import com.nostra13.universalimageloader.core.ImageLoader;

final class ImageCacheDefaults {
    static final ImageCacheManager manager = new ImageCacheManager((byte) 0);
    static final ImageLoader loader = ImageLoader.getInstance();
    static final com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener fadeListener =
            new FadeInListener();
}
