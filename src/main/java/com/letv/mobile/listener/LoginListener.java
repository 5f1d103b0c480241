package com.letv.mobile.listener;

/**
 * 登录请求的监听者
 */
public interface LoginListener {
}
