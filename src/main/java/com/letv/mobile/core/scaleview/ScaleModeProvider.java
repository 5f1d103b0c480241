/*
 * Lets a view override the global scale mode; null keeps the default.
 */
package com.letv.mobile.core.scaleview;

/**
 * 支持单独视图设置缩放模式
 *
 */
public interface ScaleModeProvider {
    ScaleMode getScaleMode();
}
