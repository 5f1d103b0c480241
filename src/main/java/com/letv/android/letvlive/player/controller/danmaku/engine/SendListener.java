package com.letv.android.letvlive.player.controller.danmaku.engine;

/**
 * @功能 发送弹幕 监听接口
 *
 */
public interface SendListener {
}
