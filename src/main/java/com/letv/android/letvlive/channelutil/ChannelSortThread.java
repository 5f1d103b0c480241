/*
 * Rebuilds the scheduler's live and upcoming lists from its channel list, sorts them and sets both
 * timers again. ChannelScheduler calls run() directly on its sort executor rather than starting a
 * thread. Each call empties the two lists and refills them by status. It then sorts live by end
 * time and upcoming by play time, cancels the pending timers and posts new ones for the head of
 * each list.
 */
package com.letv.android.letvlive.channelutil;

import android.text.TextUtils;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.time.StartupTasks;

import java.util.ArrayList;
import java.util.Collections;

final class ChannelSortThread extends Thread {

    /**
     * The only constructor sets this to true and the field is final, so existing lists are always
     * emptied before they are refilled.
     */
    final boolean clearLists;

    final ChannelScheduler scheduler;

    ChannelSortThread(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
        this.clearLists = true;
    }

    @Override
    public final void run() {
        if (this.scheduler.liveChannels == null) {
            this.scheduler.liveChannels = new ArrayList<>();
        } else if (this.clearLists) {
            this.scheduler.liveChannels.clear();
        }
        if (this.scheduler.upcomingChannels == null) {
            this.scheduler.upcomingChannels = new ArrayList<>();
        } else if (this.clearLists) {
            this.scheduler.upcomingChannels.clear();
        }
        // Entries that are null or have no current program are skipped. Status "2" goes to the
        // live list, "1" goes to the upcoming list, and any other status goes to neither.
        for (ChannelInfo channelInfo : this.scheduler.channels) {
            if (!(channelInfo == null || channelInfo.cur == null)) {
                // Additions take the same class lock as ToLiveRunnable and ToEndedRunnable, which
                // remove entries from these lists.
                synchronized (ChannelScheduler.class) {
                    if (TextUtils.equals("2", channelInfo.cur.status)) {
                        this.scheduler.liveChannels.add(channelInfo);
                    } else if (TextUtils.equals("1", channelInfo.cur.status)) {
                        this.scheduler.upcomingChannels.add(channelInfo);
                    }
                }
            }
        }
        // The comparators are created on the first sort and reused afterwards.
        if (this.scheduler.endTimeComparator == null) {
            this.scheduler.endTimeComparator = new EndTimeComparator(this.scheduler);
        }
        if (this.scheduler.playTimeComparator == null) {
            this.scheduler.playTimeComparator = new PlayTimeComparator(this.scheduler);
        }
        Collections.sort(this.scheduler.liveChannels, this.scheduler.endTimeComparator);
        Collections.sort(this.scheduler.upcomingChannels, this.scheduler.playTimeComparator);
        // The lists are rebuilt, so the timers set for the old ones are dropped before new ones are set.
        this.scheduler.handler.removeCallbacks(this.scheduler.toEndedRunnable);
        this.scheduler.handler.removeCallbacks(this.scheduler.toLiveRunnable);
        // Schedule the end of the earliest-ending live channel.
        if (!ChannelScheduler.isEmpty(this.scheduler.liveChannels)) {
            long timeNow = StartupTasks.getCurrentTime();
            ChannelInfo info = this.scheduler.liveChannels.get(0);
            try {
                // startTime is recorded only once, at the first scheduling, and is kept
                // afterwards.
                if (this.scheduler.startTime == 0) {
                    this.scheduler.startTime = timeNow;
                }
                // Delays below one minute are raised to one minute. An end 10 s away gives 10000
                // and is posted as 60000; an end already past gives a negative delay, also posted
                // as 60000.
                long delay = info.cur.getEndTimeinMills() - timeNow;
                if (delay <= 60000) {
                    delay = 60000;
                }
                this.scheduler.handler.postDelayed(this.scheduler.toEndedRunnable, delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Schedule the start of the earliest upcoming channel.
        if (!ChannelScheduler.isEmpty(this.scheduler.upcomingChannels)) {
            long timeNow2 = StartupTasks.getCurrentTime();
            ChannelInfo info2 = this.scheduler.upcomingChannels.get(0);
            try {
                if (this.scheduler.startTime == 0) {
                    this.scheduler.startTime = timeNow2;
                }
                // The same one-minute floor as above is applied to the play time of the upcoming
                // head.
                long delay2 = info2.cur.getPlayTimeinMills() - timeNow2;
                if (delay2 <= 60000) {
                    delay2 = 60000;
                }
                this.scheduler.handler.postDelayed(this.scheduler.toLiveRunnable, delay2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
