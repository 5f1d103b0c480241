/*
 * Callbacks for home data reloads; HomeDataRefresher and RefreshHandler invoke onRefreshStart.
 */
package com.letv.android.letvlive.channelutil;

public interface HomeRefreshListener {
    void onRefreshStart();
    void onRefreshEnd();
}
