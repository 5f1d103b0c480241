/*
 * Maps the actionType string from a jump URI to a page type. fromValue compares exact strings: "0"
 * gives JUMP_LIVE and "1" gives JUMP_HOME_PAGE. Null, empty, " 0" or any other value gives
 * JUMP_NOTHING_PAGE.
 */
package com.letv.android.letvlive.jump.type;

import com.letv.mobile.core.util.StringUtils2;

/**
 * 跳转页面类型
 *
 */
public enum JumpPage {
    /** 直播 **/
    JUMP_LIVE("0"),
    /** 首页 **/
    JUMP_HOME_PAGE("1"),
    /** 无效值 **/
    JUMP_NOTHING_PAGE("-1");

    private String value;

    JumpPage(String value) {
        this.value = value;
    }

    public static JumpPage fromValue(String type) {
        if (!StringUtils2.isEmpty(type)) {
            for (JumpPage actionType : JumpPage.values()) {
                if (type.equals(actionType.value)) {
                    return actionType;
                }
            }
        }
        return JUMP_NOTHING_PAGE;
    }
}
