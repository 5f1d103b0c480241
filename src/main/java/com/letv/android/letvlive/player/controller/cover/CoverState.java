package com.letv.android.letvlive.player.controller.cover;

/**
 * 覆盖层状态设置
 *
 */
public enum CoverState {
    /*
     * 覆盖层暂停状态
     */
    PAUSED,
    /*
     * 覆盖层正在播放状态
     */
    RESUMED,
    /*
     * 覆盖层停止状态
     */
    STOPPED
}
