package com.letv.mobile.core.imagecache;

/**
 * Has no members, so it carries no state or behaviour.
 */
public final class ImageCacheMarker {
}
