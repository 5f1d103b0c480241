package com.letv.mobile.login.devicebind;

/**
 * 登陆状态枚举
 */
public enum LoginState {
    // 登陆初始化
    LOGIN_STATE_NOT_INIT,
    // 注销登录
    LOGIN_STATE_LOGOUT,
    // 登陆状态未知
    LOGIN_STATE_UNCHECKED_LOGIN,
    // 已登录
    LOGIN_STATE_LOGIN;
}
