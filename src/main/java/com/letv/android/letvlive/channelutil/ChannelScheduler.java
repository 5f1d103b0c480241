/*
 * Holds a channel list and keeps two views of it: live channels ordered by end time and upcoming
 * channels ordered by play time. refreshChannels hands each new list to one background thread,
 * which rebuilds both views and posts one timer per view to the handler. The timer runnables then
 * move channels between views and report the changed index to the registered listeners. Changes to
 * both views are guarded by the ChannelScheduler.class lock, which the sort and the runnables
 * share.
 */
package com.letv.android.letvlive.channelutil;

import android.os.Handler;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.core.util.HandlerHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChannelScheduler {

    /**
     * Sorted earliest end first; its head is the channel the end timer targets.
     */
    List<ChannelInfo> liveChannels = null;

    EndTimeComparator endTimeComparator = null;

    PlayTimeComparator playTimeComparator = null;

    List<ChannelInfo> upcomingChannels = null;

    long startTime = 0;

    List<ChannelChangeListener> changeListeners;

    final Handler handler = HandlerHolder.getMainHandler();

    List<ChannelInfo> channels;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    Runnable toLiveRunnable = new ToLiveRunnable(this);

    Runnable toEndedRunnable = new ToEndedRunnable(this);

    /**
     * A single thread, so refreshes are applied one at a time in the order they were submitted.
     */
    private final ExecutorService sortExecutor = Executors.newSingleThreadExecutor();

    static boolean isEmpty(List<?> cs) {
        return cs == null || cs.size() == 0;
    }

    public final void addChangeListener(ChannelChangeListener listener) {
        if (this.changeListeners == null) {
            this.changeListeners = new ArrayList<>();
        }
        this.changeListeners.add(listener);
    }

    public final void setChannels(List<ChannelInfo> channels) {
        refreshChannels(channels);
    }

    public final void removeChangeListener(ChannelChangeListener listener) {
        if (this.changeListeners != null) {
            this.changeListeners.remove(listener);
        }
    }

    /**
     * Null or empty input is ignored. Each non-empty list replaces the one held and is sorted.
     */
    public final void refreshChannels(final List<ChannelInfo> channelInfos) {
        if (!isEmpty(channelInfos)) {
            sortExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The list is kept by reference; the runnables later find channels in this
                    // same list with indexOf.
                    channels = channelInfos;
                    new ChannelSortThread(ChannelScheduler.this).run();
                }
            });
        }
    }
}
