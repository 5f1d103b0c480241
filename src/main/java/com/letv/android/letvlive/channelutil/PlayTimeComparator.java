package com.letv.android.letvlive.channelutil;

import com.letv.android.letvlive.model.ChannelInfo;

import java.util.Comparator;

final class PlayTimeComparator implements Comparator {

    final ChannelScheduler scheduler;

    PlayTimeComparator(ChannelScheduler channelScheduler) {
        this.scheduler = channelScheduler;
    }

    /**
     * Orders by ascending play time; equal times give 0. A read error gives -1.
     */
    private static int comparePlayTime(ChannelInfo info1, ChannelInfo info2) {
        int result = -1;
        try {
            result = Long.compare(info1.cur.getPlayTimeinMills(), info2.cur.getPlayTimeinMills());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return comparePlayTime((ChannelInfo) lhs, (ChannelInfo) rhs);
    }
}
