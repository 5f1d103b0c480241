/*
 * Passed to HomeDataRefresher.refreshForType, which stores a time on create and may refresh on
 * resume.
 */
package com.letv.android.letvlive.channelutil;

public enum RefreshType {
    LIVE_PAGE_CREATE, // 首页创建
    LIVE_PAGE_RESUME; // 首页回到前台
    
}
