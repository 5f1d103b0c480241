/*
 * Member levels, each paired with the string code used to look it up.
 */
package com.letv.mobile.login.devicebind;

/**
 * 会员状态枚举
 * */
public enum MemberState {
    /** 未加载 **/
    MEMBER_STATE_NO_INIT("-1"),

    /** 非会员 **/
    MEMBER_STATE_NO_VIP("0"),

    /** 普通会员 **/
    MEMBER_STATE_ORDINARY_VIP("1"),

    /** 高级会员 **/
    MEMBER_STATE_SENIOR_VIP("2");

    private String value = "-1";

    MemberState(final String value) {
        this.value = value;
    }

    /** 通过value得到会员状态枚举 **/
    public static MemberState fromValue(final String value) {
        for (final MemberState memberState : MemberState.values()) {
            if (memberState.value.equals(value)) {
                return memberState;
            }
        }
        // Reached for null or any unmatched code such as "3", because equals returns false for
        // both, so unknown codes read as not loaded.
        return MemberState.MEMBER_STATE_NO_INIT;
    }
}
