/*
 * Runs when the scheduler's end timer fires. It marks the earliest-ending live channel as ended,
 * reports that channel's index in the channel list to the listeners, and posts itself again for
 * the next live channel.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.time.StartupTasks;

final class ToEndedRunnable implements Runnable {

    final ChannelScheduler scheduler;

    ToEndedRunnable(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    @Override
    public final void run() {
        int index;
        // The list is changed under the class lock shared with the sort; listeners are called only
        // after the lock is released.
        synchronized (ChannelScheduler.class) {
            ChannelInfo channel = this.scheduler.liveChannels.remove(0);
            if (channel == null) {
                return;
            }
            // The channel gets status "3" and leaves the live list.
            channel.cur.status = "3";
            index = this.scheduler.channels.indexOf(channel);
        }
        if (index >= 0 && this.scheduler.changeListeners != null) {
            for (ChannelChangeListener changeListener : this.scheduler.changeListeners) {
                changeListener.onChannelChanged(index);
            }
        }
        ChannelInfo info;
        synchronized (ChannelScheduler.class) {
            info = ChannelScheduler.isEmpty(this.scheduler.liveChannels) ? null : this.scheduler.liveChannels.get(0);
        }
        if (info != null) {
            long timeNow = StartupTasks.getCurrentTime();
            try {
                if (this.scheduler.startTime == 0) {
                    this.scheduler.startTime = timeNow;
                }
                // The same one-minute floor as in ChannelSortThread applies: an end 30 s away is
                // posted as 60000 ms.
                long delay = info.cur.getEndTimeinMills() - timeNow;
                if (delay <= 60000) {
                    delay = 60000;
                }
                this.scheduler.handler.postDelayed(this.scheduler.toEndedRunnable, delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
