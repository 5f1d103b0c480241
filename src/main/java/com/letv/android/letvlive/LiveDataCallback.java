/*
 * Drives the activity's loading states from the home data provider. onCheck shows a loader when a
 * network is present. onStart either begins the refresh UI or, when offline, shows the network
 * error layout. onDataUpdate parses each delivery into HomeManager and builds the UI on the first
 * one. Later deliveries may reload from the server or reinsert the focus category, depending on
 * the source code.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.util.dataprovider.DataProviderListener;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.log.Logger;

final class LiveDataCallback implements DataProviderListener {
    final LiveActivity activity;

    LiveDataCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public final void onStart() {
        Logger.log(StatTag.LiveActivity, "onFailed callBack");
        if (NetworkUtils.isNetworkAvailable()) {
            // The dataLoaded checks keep these first-load steps from repeating once home data has
            // reached the UI.
            if (!this.activity.dataLoaded) {
                this.activity.onRefreshStart();
                AgnesUtil.markReady();
            }
        } else if (!this.activity.dataLoaded) {
            this.activity.skipTouch = false;
            this.activity.postDelayedDefault();
            this.activity.updateErrorLayoutMargin();
            // 0 is View.VISIBLE. The margin is updated before the error layout becomes visible.
            this.activity.networkErrorLayout.setVisibility(0);
        }
    }

    @Override
    public final void onDataUpdate(Object obj, long j, int i) {
        Logger.log(StatTag.LiveActivity, "load data success: dataSource = " + i);
        HomeBaseStruct homeBaseStruct = (HomeBaseStruct) obj;
        HomeManager.getInstance().parseHomeBaseStruct(homeBaseStruct);
        // Only a delivery that arrives before dataLoaded builds the UI. Later deliveries only
        // refresh HomeManager's parsed data.
        if (!this.activity.dataLoaded) {
            Logger.log(StatTag.LiveActivity, "onGetData refreshUI");
            this.activity.onHomeDataLoaded();
            AgnesUtil.markReady();
        }
        // Source 2 never triggers the age check. It only reinserts the focus category and reloads
        // channels, and only when the UI is loaded and a focus category is set. For other sources,
        // a timestamp 90000 ms old passes the check and reloads, one 30000 ms old does not, and a
        // timestamp of 0 or less never reloads.
        if (i != 2) {
            // data older than one minute is fetched again from the server
            if (j > 0 && StartupTasks.getCurrentTime() - j > 60000L) {
                Logger.log(StatTag.LiveActivity, "onGetData fetchHomeData");
                this.activity.focusCategory = LiveActivity.getFirstCategory();
                this.activity.loadLiveData(true);
            }
        } else if (this.activity.dataLoaded && this.activity.focusCategory != null) {
            this.activity.postDelayedDefault();
            this.activity.insertMyCategory(this.activity.focusCategory);
            this.activity.reloadChannels(false);
        }
    }

    @Override
    public final void onCheck() {
        // The loader appears only when a network is present. The offline case is left to onStart's
        // error layout.
        if (NetworkUtils.isNetworkAvailable()) {
            this.activity.showLoading();
        }
        Logger.log(StatTag.LiveActivity, "onStartGetFromServer callBack");
    }
}
