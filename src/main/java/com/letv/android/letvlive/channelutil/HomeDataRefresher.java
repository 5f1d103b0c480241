/*
 * Singleton that decides when the home page should reload its data and tells a HomeRefreshListener
 * to start. refreshForType stores a timestamp in HomePrefs when the page is created. On resume it
 * calls dispatchRefreshType only if enough time has passed for the current network type. Every
 * refreshForType call ends in scheduleRefresh, which posts a delayed message to RefreshHandler;
 * the handler calls onRefreshStart and schedules again, so refreshes repeat while a network is
 * available.
 */
package com.letv.android.letvlive.channelutil;

import android.os.Message;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.prefs.HomePrefs;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.NetworkUtils;

/**
 * Home页数据刷新控制
 *
 */
public final class HomeDataRefresher {

    private static HomeDataRefresher instance;
    private final long shortInterval;
    private final long midInterval;
    private final long longInterval;
    private final int refreshMessageWhat;
    private final RefreshHandler handler;
    HomeRefreshListener listener;

    private HomeDataRefresher() {
        // Intervals are in milliseconds: one, two and five minutes.
        shortInterval = 60000L;
        midInterval = 120000L;
        longInterval = 300000L;
        // Must equal the case value in RefreshHandler.handleMessage, or the timer message is
        // ignored.
        refreshMessageWhat = 16;
        handler = new RefreshHandler(this);
    }

    /**
     * {@link HomeDataRefresher} 的唯一实例
     * 
     * @return 唯一实例
     */
    public static HomeDataRefresher getInstance() {
        if (instance == null) {
            instance = new HomeDataRefresher();
        }
        return instance;
    }

    /**
     * 判断是否需要更新数据
     */
    private static boolean isRefreshNeeded(final long preTime, final long inerval) {// 更新时间间隔必须大于阈值限制
        long currentTime = StartupTasks.getCurrentTime();
        Logger.log(StatTag.UpdateHomeData,
                "isNeedUpdateDataByTime curTime = " + currentTime + "; preTime = " + preTime);
        // Example: preTime 1000000, now 1120000, interval 120000: the gap equals the interval, so
        // a refresh is needed.
        return currentTime - preTime >= inerval;
    }

    final void scheduleRefresh() {
        // Removing any pending message first keeps at most one timer queued, so repeated calls
        // restart the delay instead of stacking refreshes. With neither Wi-Fi nor mobile data
        // nothing new is posted, and the loop stops until the next refreshForType.
        handler.removeMessages(refreshMessageWhat);
        final Message dual = handler.obtainMessage(refreshMessageWhat);
        if (NetworkUtils.isWifi()) {
            Logger.log(StatTag.UpdateHomeData, "refreshHomeData wifi ");
            handler.sendMessageDelayed(dual, longInterval);
        } else if (NetworkUtils.isMobileNetwork()) {
            Logger.log(StatTag.UpdateHomeData, "refreshHomeData mobile ");
            handler.sendMessageDelayed(dual, longInterval);
        }
    }

    private void dispatchRefreshType(final RefreshType type) {
        // Does nothing without a listener. For LIVE_PAGE_RESUME the stored create time is set to
        // now, so the next resume measures its gap from this refresh.
        if (listener != null) {
            // 请求首页数据
            listener.onRefreshStart();
            switch (type) {
            case LIVE_PAGE_CREATE:
                HomePrefs.setShowTimeOnResume(StartupTasks.getCurrentTime());
                break;
            case LIVE_PAGE_RESUME:
                HomePrefs.setShowTimeOnCreate(StartupTasks.getCurrentTime());
                break;
            default:
                break;
            }
        }
    }

    /**
     * 用于收到回调
     */
    public final void setListener(final HomeRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 跟新数据
     * 
     * @param type 刷新类型
     */
    public final void refreshForType(final RefreshType type) {
        Logger.log(StatTag.UpdateHomeData, "HomeRefreshType Type = " + type);
        switch (type) {
        case LIVE_PAGE_CREATE:
            HomePrefs.setShowTimeOnCreate(StartupTasks.getCurrentTime());
            break;
        case LIVE_PAGE_RESUME:
            final long preTime = HomePrefs.getShowTimeOnCreate();
            Logger.log(StatTag.UpdateHomeData,
                    "updateHomeDataOnResume preTime = " + preTime);
            // -1 marks that no time was saved yet: this first resume only records the time and
            // does not refresh, though scheduleRefresh still runs after the switch.
            if (preTime == -1) {
                long showTime = StartupTasks.getCurrentTime();// 没有保存过时间，保存时间
                HomePrefs.setShowTimeOnCreate(showTime);
                break;
            }
            if (NetworkUtils.isWifi()) {// wifi
                Logger.log(StatTag.UpdateHomeData,
                        "updateHomeDataOnResume wifi");
                if (isRefreshNeeded(preTime, midInterval)) {// 前后两次间隔大于2分钟，刷新数据，否则
                                                            // 就不刷新数据

                    dispatchRefreshType(RefreshType.LIVE_PAGE_RESUME);
                }
            } else if (NetworkUtils.isMobileNetwork()) {
                Logger.log(StatTag.UpdateHomeData,
                        "updateHomeDataOnResume mobile");
                if (isRefreshNeeded(preTime, longInterval)) {// 前后两次间隔大于5分钟，刷新数据，否则
                                                             // 就不刷新数据

                    dispatchRefreshType(RefreshType.LIVE_PAGE_RESUME);
                }
            }
            break;
        default:
            break;
        }
        scheduleRefresh();
    }
}
