package com.letv.android.letvlive.util.dataprovider;

/**
 * 应用程序一些角落需要监听或者广播的事件集合
 */
public enum LifecycleEvent {
    /**
     * Application onCreate回调
     */
    APP_ON_CREATE,
    /**
     * BOOT_COMPLETED回调
     */
    BOOT_COMPLETED,
    /**
     * SCREEN_ON回调
     */
    SCREEN_ON,
}
