package com.letv.android.letvlive.playrecord;

import static com.letv.mobile.login.LoginManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.MyRowStart;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.stream.ChannelHistory;
import com.letv.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The "my" row's play record for a guest: the channels of the local list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayRecordActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    static ChannelInfo channel(String id) {
        // Every field other than the id and type keeps its default value.
        ChannelInfo channel = new ChannelInfo();
        channel.channelId = id;
        channel.type = "2";
        return channel;
    }

    PlayRecordActivity open() throws Exception {
        MyRowStart.start();
        return MyRowStart.open(PlayRecordActivity.class, 0);
    }

    @Test
    public void guestRecordComesFromTheLocalList() throws Exception {
        // A guest played 1002, then 2001 (in an earlier run): the player kept them in the local list.
        ChannelHistory.add(channel("1002"));
        ChannelHistory.add(channel("2001"));
        // Writes the added entries out so the page finds them when it loads.
        ChannelHistory.flush();

        final PlayRecordActivity activity = open();
        await(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(2, activity.adapter.getItemCount());
        // 2001 was added after 1002 and comes back at position 0, so the most recent record is
        // listed first.
        assertEquals("2001", activity.adapter.getChannel(0).channelId);
        // channel() never set a name, so this checks that the page filled in the name for 1002
        // itself.
        assertEquals("足球频道", activity.adapter.getChannel(1).channelName);
    }

    @Test
    public void guestWithoutRecordsSeesNoContent() throws Exception {
        PlayRecordActivity activity = open();
        // No adapter ever appears in this case, so there is nothing to await; the looper runs for
        // a fixed second instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_playrecord_data_layout).getVisibility());
        assertEquals(app.getString(R.string.no_content),
                ((TextView) activity.findViewById(R.id.lc_message_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lc_message_retry_button).getVisibility());
        assertNull(activity.recyclerView.getAdapter());

        // A channel is played meanwhile; back on the page, its record shows and the message goes.
        ChannelHistory.add(channel("1002"));
        ChannelHistory.flush();
        // Called directly to stand in for the user coming back to the page, which triggers the
        // reload.
        activity.onResume();
        await(() -> activity.recyclerView.getAdapter() != null);
        // Once the record shows, the message layout is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_playrecord_data_layout).getVisibility());
    }
}
