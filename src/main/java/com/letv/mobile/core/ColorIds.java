package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源
 * 
 */
public final class ColorIds {
    // default main color
    public static final int primaryColor = R.color.main_color_white;
}
