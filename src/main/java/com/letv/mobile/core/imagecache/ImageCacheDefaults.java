package com.letv.mobile.core.imagecache;

import com.b.a.b.f_2;

/**
 * Shared instances, created when this class is first used.
 */
final class ImageCacheDefaults {
    static final ImageCacheManager manager = new ImageCacheManager((byte) 0);
    static final f_2 loader = f_2.a();
    static final com.b.a.b.f.c_2 fadeListener =
            new FadeInListener();
}
