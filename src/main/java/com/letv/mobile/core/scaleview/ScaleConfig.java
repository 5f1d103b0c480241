/*
 * Global scale mode that ScreenScaler applies when a view gives none.
 */
package com.letv.mobile.core.scaleview;

/**
 * 全局默认的缩放模式
 */
public final class ScaleConfig {

    public static final ScaleMode defaultMode = ScaleMode.BASED_ON_WIDTH;
}
