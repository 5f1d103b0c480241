/*
 * Tests ChannelProgramManager loading a channel's programme guide from ApiServer. Every listener
 * call is recorded as a string in `heard`, and the test waits with SearchActivityTest.await until
 * the expected number of entries has arrived.
 */
package com.letv.android.letvlive.channelutil;

import static com.letv.android.letvlive.view.SearchActivityTest.await;
import static org.junit.Assert.assertEquals;

import com.letv.android.letvlive.model.ProgramItem;
import com.letv.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A channel's programme guide, paged forward, from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelProgramManagerTest {
    final List<String> heard = new ArrayList<String>();
    final ProgramListListener listener = new ProgramListListener() {
        @Override
        public void onProgramSelected(int status) {
            // A status call is recorded as "status N" so it can be compared with list entries in
            // the same list.
            heard.add("status " + status);
        }

        @Override
        public void onProgramsLoaded(List<ProgramItem> list) {
            // A loaded list is flattened into its titles, each followed by ';', so a whole list
            // compares as one string.
            StringBuilder titles = new StringBuilder();
            for (ProgramItem item : list) {
                titles.append(item.getTitle()).append(';');
            }
            heard.add(titles.toString());
        }
    };

    @Test
    public void theGuideLoadsAroundNowAndPagesOn() throws Exception {
        ApiServer.start();
        ChannelProgramManager guide = new ChannelProgramManager("1001");
        guide.loadAround(listener, null);
        await(() -> heard.size() == 1);
        assertEquals("早间体育新闻;足球联赛直播;", heard.get(0));
        // nothing follows the last programme: the guide stays as it is
        guide.loadNext(listener);
        await(() -> heard.size() == 2);
        // When no programme follows the last one, loadNext reports the same list again instead of
        // a longer one.
        assertEquals(heard.get(0), heard.get(1));
        new ChannelProgramManager("").loadAround(listener, null);
        // With an empty channel id, status 1 is heard without any await, so it arrives before
        // loadAround returns.
        assertEquals("status 1", heard.get(2));
    }
}
