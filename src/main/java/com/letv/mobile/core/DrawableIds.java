package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源
 * 
 */
public final class DrawableIds {
	// 默认图标
    public static final int defaultIcon = R.drawable.vst_default_50x50;
    // 占位图标
    public static final int placeholderIcon = R.drawable.placeholder_16x9;
}
