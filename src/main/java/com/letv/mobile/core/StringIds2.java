/*
 * Exposes the app-name string resource id as a constant.
 */
package com.letv.mobile.core;

import com.letv.R;

/**
 * 抽离资源
 * 
 */
public final class StringIds2 {
    public static final int appName = R.string.app_name;
}
