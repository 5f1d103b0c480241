/*
 * Decides after a refresh whether playback starts, then clears skipTouch and restarts polling if
 * it was stopped. Playback needs a network and auto-play. Off Wi-Fi, it also needs a mobile
 * network with playback allowed or a set keepPlaying flag. Each toast is shown at most once,
 * because its flag is cleared right after it appears.
 */
package com.letv.android.letvlive;

import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.util.NetworkUtils;

final class LiveRefreshTask implements Runnable {
    final LiveActivity activity;

    LiveRefreshTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void run() {
        // shouldPlay starts true. It turns false when there is no network or auto-play is off,
        // when a non-Wi-Fi link is not mobile, or when mobile playback is disallowed and
        // keepPlaying is not set.
        boolean shouldPlay = true;
        if (NetworkUtils.isNetworkAvailable() && SettingsStore.getThreeStreamPlayAuto()) {
            if (!NetworkUtils.isWifi()) {
                if (NetworkUtils.isMobileNetwork()) {
                    if (SettingsStore.getNetworkAllowPlay()) {
                        if (this.activity.initialScrollPending) {
                            LeToast.showLong(R.string.play_stream_wifi_5g_network_toast1);
                            this.activity.initialScrollPending = false;
                        }
                    } else if (this.activity.keepPlaying) {
                        LeToast.showLong(R.string.play_stream_wifi_5g_network_toast3);
                        this.activity.keepPlaying = false;
                    } else {
                        if (this.activity.initialLoadPending) {
                            LeToast.showLong(R.string.play_stream_wifi_5g_network_toast2);
                            this.activity.initialLoadPending = false;
                        }
                        shouldPlay = false;
                    }
                } else {
                    shouldPlay = false;
                }
            }
        } else {
            shouldPlay = false;
        }
        if (shouldPlay) {
            this.activity.startPlayback();
        } else {
            this.activity.playerController.stopAll();
        }
        this.activity.skipTouch = false;
        // pollRunnable is posted after 200 ms only when stopped was set. Clearing the flag stops a
        // later run from posting it a second time.
        if (this.activity.stopped) {
            this.activity.uiHandler.postDelayed(this.activity.pollRunnable, 200L);
            this.activity.stopped = false;
        }
    }
}
