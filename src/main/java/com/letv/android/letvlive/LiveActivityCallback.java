/*
 * Reacts to network changes by deciding whether the activity's streams should run. With no network
 * it warns and stops everything. With a network it plays only when auto-play is on and the link is
 * Wi-Fi, or when the link is mobile and mobile playback is allowed. Nothing happens until the
 * player controller exists and the home data holds at least one category.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;

final class LiveActivityCallback implements NetworkListener {
    final LiveActivity activity;

    LiveActivityCallback(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public final void onNetworkChanged() {
        if (this.activity.playerController != null) {
            HomeBaseStruct homeData = HomeManager.getInstance().getHomeData();
            if (homeData != null && homeData.categoryList != null && homeData.categoryList.size() != 0) {
                boolean shouldPlay;
                // The offline branch returns right after stopAll, so the play decision further
                // down runs only while a network is present.
                if (NetworkUtils.isNetworkAvailable()) {
                    shouldPlay = SettingsStore.getThreeStreamPlayAuto();
                    boolean canPlay;
                    // With auto-play on, Wi-Fi gives true, a mobile network follows the allow
                    // setting and shows one of two toasts, and any other link gives false. With
                    // auto-play off, canPlay is simply false.
                    if (shouldPlay) {
                        if (NetworkUtils.isWifi()) {
                            canPlay = true;
                        } else if (NetworkUtils.isMobileNetwork()) {
                            if (SettingsStore.getNetworkAllowPlay()) {
                                LeToast.showLong(R.string.play_stream_wifi_5g_network_toast1);
                                canPlay = true;
                            } else {
                                LeToast.showLong(R.string.play_stream_wifi_5g_network_toast2);
                                canPlay = false;
                            }
                        } else {
                            canPlay = false;
                        }
                    } else {
                        canPlay = shouldPlay;
                    }
                    // For example, with auto-play on, a mobile network and the allow setting off,
                    // toast2 is shown, shouldPlay becomes false, and stopAll runs below.
                    shouldPlay = canPlay;
                } else {
                    LeToast.showLong(R.string.play_stream_mobile_network_toast);
                    this.activity.playerController.stopAll();
                    return;
                }
                if (shouldPlay) {
                    // Streams that are already all playing are left alone. Otherwise all streams
                    // are reset when the focus category is visible, and only stream 0 is reset
                    // when it is not.
                    if (!this.activity.playerController.isAllPlaying()) {
                        if (this.activity.isFocusCategoryVisible()) {
                            this.activity.playerController.resetAll();
                            return;
                        }
                        this.activity.playerController.resetStream(0, true);
                    }
                } else {
                    this.activity.playerController.stopAll();
                }
            }
        }
    }
}
