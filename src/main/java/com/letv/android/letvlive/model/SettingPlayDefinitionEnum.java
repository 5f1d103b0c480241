/*
 * Maps playback definition levels to the integer codes 1 through 5 and finds a level from its
 * code.
 */
package com.letv.android.letvlive.model;

public enum SettingPlayDefinitionEnum {
    /**
     * 流畅
     */
    FLUENT_DEFINITION(1),
    /**
     * 标清
     */
    STANDARD_DEFINITION(2),

    /**
     * 高清
     */
    HIGH_DEFINITION(3),

    /**
     * 超清
     */
    SUPER_DEFINITION(4),
    
    /**
     * 极清
     */
    EXTREME_DEFINITION(5);

    private int mCode;

    /**
     * 根据code值 获取对应的枚举对象，找不到时返回null
     */
   public static SettingPlayDefinitionEnum getCacheMode(int code) {
        // Scans every constant in order. For code 3 it returns HIGH_DEFINITION. For 0 or 6 no
        // constant matches, so it returns null and the caller must check.
        for (SettingPlayDefinitionEnum cacheMode : SettingPlayDefinitionEnum.values()) {
            if (cacheMode.getCode() == code) {
                return cacheMode;
            }
        }
        return null;
    }

    private SettingPlayDefinitionEnum(int code) {
        mCode = code;
    }

    public final int getCode() {
        return mCode;
    }
}
