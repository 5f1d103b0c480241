package com.letv.android.lcm;

/**
 * 推送服务回调类
 * 
 * 
 */
interface PushCallback {
}
