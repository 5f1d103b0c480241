/*
 * Comparator that orders ChannelInfo entries by the play time of their current program;
 * ChannelSortThread uses it so the earliest upcoming channel comes first.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;

import java.util.Comparator;

final class PlayTimeComparator implements Comparator {

    final ChannelScheduler scheduler;

    PlayTimeComparator(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    /**
     * Orders by ascending play time; equal times give 0. A channel whose time cannot be read sorts last.
     */
    private static int comparePlayTime(ChannelInfo info1, ChannelInfo info2) {
        return Long.compare(playTime(info1), playTime(info2));
    }

    /**
     * Any exception while reading, such as a null info or cur, yields Long.MAX_VALUE, which places
     * that channel after every channel with a smaller readable play time.
     */
    private static long playTime(ChannelInfo info) {
        try {
            return info.cur.getPlayTimeinMills();
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return comparePlayTime((ChannelInfo) lhs, (ChannelInfo) rhs);
    }
}
