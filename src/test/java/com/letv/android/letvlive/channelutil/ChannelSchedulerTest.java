/*
 * Tests ChannelScheduler's timers. Channels are built whose current programme starts and ends at
 * offsets from StartupTasks.getCurrentTime(), and the main looper's clock is then advanced so the
 * timers fire. A status is expected to go from "1" to "2" at play time and from "2" to "3" at end
 * time, and listeners receive the list index of the channel that changed. Calling setChannels
 * again should make later timers and indexes follow the new list.
 */
package com.letv.android.letvlive.channelutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Cur;
import com.letv.mobile.core.time.StartupTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home's channel status timers: a live programme ends and an upcoming one goes live at their
 * times, and a new channel list replaces the one held.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSchedulerTest {

    /**
     * playIn and endIn are milliseconds from now; a negative value puts that time in the past.
     */
    private static ChannelInfo channel(String id, String status, long playIn, long endIn) {
        ChannelInfo info = new ChannelInfo();
        info.channelId = id;
        info.cur = new Cur();
        info.cur.status = status;
        info.cur.setPlayTimeinMills(StartupTasks.getCurrentTime() + playIn);
        info.cur.setEndTimeinMills(StartupTasks.getCurrentTime() + endIn);
        return info;
    }

    private static void settle(Duration time) throws InterruptedException {
        // The real sleep lets anything queued from other threads reach the main looper before
        // idleFor advances its clock.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void statusesChangeAtTheirTimesOnTheLatestList() throws Exception {
        ChannelScheduler scheduler = new ChannelScheduler();
        final List<Integer> changed = new ArrayList<Integer>();
        scheduler.addChangeListener(new ChannelChangeListener() {
            @Override
            public void onChannelChanged(int index) {
                changed.add(index);
            }
        });
        // Channel "a" is live until +90 s, and "b" and "c" both go live at +150 s.
        ChannelInfo live = channel("a", "2", -60000, 90000);
        ChannelInfo upcoming = channel("b", "1", 150000, 300000);
        ChannelInfo sameTime = channel("c", "1", 150000, 300000);
        scheduler.setChannels(new ArrayList<ChannelInfo>(Arrays.asList(live, upcoming, sameTime)));
        // 100 s passes the 90 s end of "a" but not the 150 s start of "b" and "c".
        settle(Duration.ofSeconds(100));
        assertEquals("3", live.cur.status);
        // Only index 0 has been reported at this point, because only "a" changed.
        assertEquals(Arrays.asList(0), changed);
        // A further 60 s brings the clock to 160 s, past the shared 150 s start time.
        settle(Duration.ofSeconds(60));
        assertEquals("2", upcoming.cur.status);

        ChannelInfo next = channel("e", "1", 70000, 300000);
        // In the new list "d" has already ended, and "e" plays at +70 s, so the next 80 s passes
        // its start.
        scheduler.setChannels(new ArrayList<ChannelInfo>(Arrays.asList(channel("d", "3", -9000, -1000), next)));
        settle(Duration.ofSeconds(80));
        assertEquals("2", next.cur.status);
        // 1 is the index of "e" in the new list, which shows listeners get indexes into the latest
        // list.
        assertEquals(Integer.valueOf(1), changed.get(changed.size() - 1));
    }
}
