/*
 * Acts on a stream's byte size. Above the limit, on the first launch only, it shows a toast built
 * from the need-wifi string with the size in megabytes, marks the stream as set and stops.
 * Otherwise, once the network state is known and no stream mark is stored, it pauses and opens the
 * mobile-net dialog.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.netcache.MobileNetCache;
import com.letv.android.letvlive.mobilenet.MobileNetDialogController;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.view.LeToast;

final class FileSizeRunnable implements Runnable {
    final PlayerActivity activity;
    final long fileSize;

    FileSizeRunnable(PlayerActivity activity, long fileSize) {
        this.activity = activity;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        // 104857600 bytes = 100 MB
        if (fileSize > 104857600L) {
            // Outside the first launch, a large stream keeps playing and no message is shown.
            if (activity.firstLaunch) {
                String toast = String.format(activity.getResources().getString(com.letv.android.letvlive.R.string.leplayer_need_wifi_for_three_issue), String.valueOf(MobileNetDialogController.toMegabytes(fileSize)));
                LeToast.showLong(toast);
                // markStreamSet is recorded before the stream is stopped.
                PlayerSettings.markStreamSet();
                activity.stopForLargeStream();
            }
        } else {
            if (MobileNetCache.isAlreadyGetNet() && !PlayerSettings.isStreamSet()) {
                // A playing video is paused; otherwise pausedByUser is set, so onFirstFrameShown
                // in PlayerCallbacks pauses the stream when its first frame appears.
                if (activity.player.getStateTracker().isPlaying()) {
                    activity.pauseVideo();
                } else {
                    activity.pausedByUser = true;
                }
                activity.initMobileNetDialogController(fileSize);
            }
        }
    }
}
