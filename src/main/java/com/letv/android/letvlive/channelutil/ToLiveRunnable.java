/*
 * Runs when the scheduler's start timer fires. It moves the earliest upcoming channel into the
 * live list with status "2", reports its index to the listeners, and posts itself again for the
 * next upcoming channel. It also sets the end timer when the moved channel is the only live one.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.time.StartupTasks;

final class ToLiveRunnable implements Runnable {

    final ChannelScheduler scheduler;

    ToLiveRunnable(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    @Override
    public final void run() {
        int index;
        ChannelInfo upcomingHead;
        ChannelInfo liveHead;
        int liveCount;
        // Everything needed after the lock is read while holding it: the next upcoming head, the
        // live head and the live count. Listeners and posting therefore run unlocked.
        synchronized (ChannelScheduler.class) {
            ChannelInfo channel = this.scheduler.upcomingChannels.remove(0);
            if (channel == null) {
                return;
            }
            channel.cur.status = "2";
            this.scheduler.liveChannels.add(channel);
            // indexOf gives the position in the scheduler's full channel list, or -1, in which
            // case no listener is called.
            index = this.scheduler.channels.indexOf(channel);
            upcomingHead = ChannelScheduler.isEmpty(this.scheduler.upcomingChannels)
                    ? null : this.scheduler.upcomingChannels.get(0);
            liveCount = this.scheduler.liveChannels.size();
            liveHead = ChannelScheduler.isEmpty(this.scheduler.liveChannels)
                    ? null : this.scheduler.liveChannels.get(0);
        }
        if (index >= 0 && this.scheduler.changeListeners != null) {
            for (ChannelChangeListener changeListener : this.scheduler.changeListeners) {
                changeListener.onChannelChanged(index);
            }
        }
        if (upcomingHead != null) {
            long timeNow = StartupTasks.getCurrentTime();
            ChannelInfo info = upcomingHead;
            try {
                if (this.scheduler.startTime == 0) {
                    this.scheduler.startTime = timeNow;
                }
                long delay = info.cur.getPlayTimeinMills() - timeNow;
                // Delays under one minute, including play times already past, are posted as 60000
                // ms.
                if (delay <= 60000) {
                    delay = 60000;
                }
                this.scheduler.handler.postDelayed(this.scheduler.toLiveRunnable, delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A count of one means the live list was empty before this move, so no end timer was set
        // for it and the moved channel is now the head. With more live channels, the timer already
        // set for the head is kept.
        if (liveCount == 1) {
            if (liveHead != null) {
                long timeNow2 = StartupTasks.getCurrentTime();
                ChannelInfo info2 = liveHead;
                try {
                    if (this.scheduler.startTime == 0) {
                        this.scheduler.startTime = timeNow2;
                    }
                    long delay2 = info2.cur.getEndTimeinMills() - timeNow2;
                    if (delay2 <= 60000) {
                        delay2 = 60000;
                    }
                    this.scheduler.handler.postDelayed(this.scheduler.toEndedRunnable, delay2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
