/*
 * Exposes the ScaleView attribute array and the index of its scaleMode entry within that array.
 */
package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源: the scale views' attributes.
 */
public final class StyleableAttrs {
    public static final int[] scaleAttrs = R.styleable.ScaleView;
    public static final int scaleAttrs_scaleMode = R.styleable.ScaleView_scaleMode;
}
