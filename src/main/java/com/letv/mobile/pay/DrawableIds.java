package com.letv.mobile.pay;

/**
 * Drawable IDs used by this package are declared here, as ResourceIds requires.
 */
public final class DrawableIds {
    public final static int firstDrawable = R.drawable.attritube_normal;
    public final static int secondDrawable = R.drawable.avatar_boy;
}
