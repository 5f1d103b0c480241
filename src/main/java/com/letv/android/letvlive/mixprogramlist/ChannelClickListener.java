/*
 * Handles a tap on one row of the mixed program list. If the row's recording id can be opened
 * through an outside link, only a click event is reported. Otherwise it may show a toast about the
 * program's time window, starts live playback over the whole list at the tapped position, and
 * reports a different click event.
 */
package com.letv.android.letvlive.mixprogramlist;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ItemClickListener;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.jump.launcher.LivePlayLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.tracker.enums.EventType;

final class ChannelClickListener implements ItemClickListener {
    final MixProgramListActivity activity;

    ChannelClickListener(MixProgramListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View contentView, int position) {
        // The row is read back from the activity's adapter at the tapped position, so it matches
        // the list the adapter currently holds.
        ChannelInfo item = (ChannelInfo) activity.adapter.getItem(position);

        // When this jump succeeds, playback is handled elsewhere and only the "11.2" event is
        // sent. When it fails, control falls through to live playback.
        if (!JumpOutLauncher.tryJumpToUri(activity, item.getRecordingId())) {
            // 显示对应时间段的toast
            if (item != null && item.type != null && ("3".equals(item.type) || "4".equals(item.type))) {
                if (item.cur != null && item.cur.getPlayTimeinMills() != null && item.cur.getEndTimeinMills() != null) {
                    long startTime = item.cur.getPlayTimeinMills();
                    long endTime = item.cur.getEndTimeinMills();
                    long now = StartupTasks.now();
                    // Example with start 20:00 and end 21:00: a tap at 19:50 shows "not started",
                    // a tap at 21:10 shows "ended", and a tap at 20:30 shows no toast.
                    if (now < startTime) {
                        LeToast.showLong(R.string.mix_toast_not_started);
                    } else if (now > endTime) {
                        LeToast.showLong(R.string.mix_toast_ended);
                    }
                } else {
                    Logger.log("MixProgramListActivity", "showToastOnItemClick null");
                }
            }

            // The full list and the position are handed over, so the player can move between the
            // list's channels.
            LivePlayLauncher.startLivePlay(activity, activity.adapter.getData(), position, null);

            AgnesUtil.reportEventWithArgs("11.1", EventType
                            .Click,
                    TrackerKey.LetvLiveTrackerKey_PName, item.channelName,
                    TrackerKey.LetvLiveTrackerKey_LiveID, item.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID, item.getReportCid());
        } else {
            AgnesUtil.reportEventWithArgs
                    ("11.2", EventType.Click,
                            TrackerKey.LetvLiveTrackerKey_PName, item.channelName,
                            TrackerKey.LetvLiveTrackerKey_VodProgramID, item.getRecordingId(),
                            TrackerKey.LetvLiveTrackerKey_CID, item.getReportCid());

        }
    }
}
