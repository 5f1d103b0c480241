/*
 * Scale modes for ScreenScaler, each tagged with an int code.
 */
package com.letv.mobile.core.scaleview;

public enum ScaleMode {

    /**
     * 默认按宽度比例进行缩放，高度和宽度都是
     */
    BASED_ON_WIDTH(0),

    /**
     * 按设备高度比例缩放，高度和宽度都是
     */
    BASED_ON_HEIGHT(1),

    /**
     * 宽度和高度单独按比例缩放
     */
    BASED_ON_WIDTH_AND_HEIGHT(2);

    private final int value;

    private ScaleMode(int value) {
        this.value = value;
    }

    /**
     * Maps an int code back to its constant by linear search; unknown codes return null.
     */
    public static ScaleMode fromValue(int intValue) {
        for (ScaleMode scaleMode : values()) {
            if (scaleMode.value == intValue) {
                return scaleMode;
            }
        }
        return null;
    }
}
