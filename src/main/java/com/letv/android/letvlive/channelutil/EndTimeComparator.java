/*
 * Comparator that orders ChannelInfo entries by the end time of their current program;
 * ChannelSortThread uses it to put the earliest-ending live channel first.
 */
package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;

import java.util.Comparator;

final class EndTimeComparator implements Comparator {

    final ChannelScheduler scheduler;

    EndTimeComparator(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    /**
     * Orders by ascending end time; equal times give 0. An end time that cannot be read sorts last.
     */
    private static int compareEndTime(ChannelInfo info1, ChannelInfo info2) {
        return Long.compare(endTimeOf(info1), endTimeOf(info2));
    }

    /**
     * Any exception while reading, such as a null info or cur, yields Long.MAX_VALUE, which places
     * that channel after every channel with a smaller readable end time.
     */
    private static long endTimeOf(ChannelInfo info) {
        try {
            return info.cur.getEndTimeinMills();
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return compareEndTime((ChannelInfo) lhs, (ChannelInfo) rhs);
    }
}
