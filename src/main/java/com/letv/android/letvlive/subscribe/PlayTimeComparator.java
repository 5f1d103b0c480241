/*
 * Orders subscription records by how far the current programme's play time of each one lies from
 * the current time, nearest first, so SubscribeManager can sort each status group with it.
 */
package com.letv.android.letvlive.subscribe;

import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.core.time.StartupTasks;

import java.util.Comparator;

/**
 * 播放时间的比较器
 *
 */

final class PlayTimeComparator implements Comparator {

    // 订阅管理器实例
    final SubscribeManager manager;

    /**
     * 构造方法
     *
     * @param m 订阅管理器实例
     */
    PlayTimeComparator(SubscribeManager m) {
        this.manager = m;
    }

    /**
     * 比较两个订阅对象的播放时间
     *
     * @param o1 订阅对象1
     * @param o2 订阅对象2
     * @return >0 1在后;=0 相等; <0 2在后
     */
    private static int comparePlayTime(SubscribeRecordModel o1, SubscribeRecordModel o2) {

        int ret = 0;
        try {
            // A null play time counts as 0, so that record's distance equals the current time
            // itself.
            long t1 = o1.getChannel().cur.getPlayTimeinMills() == null ? 0 : o1.getChannel().cur
                    .getPlayTimeinMills();
            long t2 = o2.getChannel().cur.getPlayTimeinMills() == null ? 0 : o2.getChannel().cur
                    .getPlayTimeinMills();

            // 距离当前时间越近越靠前
            long s1 = Math.abs(t1 - StartupTasks.getCurrentTime());
            // Example: now 1000, t1 900 and t2 1200 give s1 100 and s2 200, so the result is -1
            // and o1 comes first.
            long s2 = Math.abs(t2 - StartupTasks.getCurrentTime());
            if (s1 < s2) {
                ret = -1;
            } else if (s1 > s2) {
                ret = 1;
            } else {
                ret = 0;
            }
        } catch (Exception e) {
            // Any failure, such as a null channel or cur, is printed and leaves ret at 0, so the
            // pair counts as equal.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 比较播放时间
     */
    @Override
    public int compare(Object o1, Object o2) {
        return comparePlayTime((SubscribeRecordModel) o1, (SubscribeRecordModel) o2);
    }
}
