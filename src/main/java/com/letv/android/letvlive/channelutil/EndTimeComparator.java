package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;

import java.util.Comparator;

final class EndTimeComparator implements Comparator {

    final ChannelScheduler scheduler;

    EndTimeComparator(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    /**
     * Orders by ascending end time; equal times give 0. A read error gives -1.
     */
    private static int compareEndTime(ChannelInfo info1, ChannelInfo info2) {
        int result = -1;
        try {
            result = Long.compare(info1.cur.getEndTimeinMills(), info2.cur.getEndTimeinMills());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return compareEndTime((ChannelInfo) lhs, (ChannelInfo) rhs);
    }
}
