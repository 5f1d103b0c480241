/*
 * Drives SearchActivity against the local API server. openSearch launches it through the same jump
 * the home page uses and waits for the hot list to load. Requests answer on other threads, so the
 * static await alternates main-looper idling with short sleeps until a condition holds. The tests
 * cover results with paging and a click that plays a channel, empty input, suggestions that follow
 * the typed text, a word with no match, and a word the server treats as illegal.
 */
package com.letv.android.letvlive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.player.PlayerActivity;
import com.letv.stub.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The search page, opened as the home page's search jump opens it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity search;

    /** Runs the main looper until done says so, while the requests run on their threads. */
    public static void await(Callable<Boolean> done) throws Exception {
        // The condition is tested before each round, for at most 2000 rounds of about 10 ms
        // (roughly 20 seconds), and is called once more for the final assertion.
        for (int i = 0; i < 2000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    @Before
    public void openSearch() throws Exception {
        ApiServer.start();
        // A bare host activity is enough for the jump, and its started intent is captured so the
        // search page is built exactly as the launcher addressed it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpLauncher.jumpToDefaultSearch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Setup finishes only once the hot list has items, so each test starts with the initial
        // requests already answered.
        await(() -> search.hotAdapter.getCount() > 0);
    }

    private List<String> suggestions() {
        List<String> names = new ArrayList<String>();
        // The suggestion names are read in adapter order, so the string comparisons below also
        // check their order.
        for (int i = 0; i < search.suggestAdapter.getItemCount(); i++) {
            names.add(search.suggestAdapter.getItemName(i));
        }
        return names;
    }

    @Test
    public void searchingAWordListsTheMatchingChannelsAndAClickPlaysOne() throws Exception {
        search.searchInput.setText("足球");
        search.findViewById(R.id.action).performClick();
        await(() -> search.resultAdapter.getItemCount() > 0);
        // 20 channels hold the word (names or programme titles), 10 to a page
        assertEquals("20 results", search.hintText.getText().toString());
        assertEquals(10, search.resultAdapter.getItemCount());
        assertEquals(View.VISIBLE, search.searchPanel.getVisibility());
        // Idling first runs the pending layout, so that the result list has a view holder for
        // position 1 before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.resultList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        LivePlayJumpModel model = (LivePlayJumpModel) play.getSerializableExtra("jump_model_key");
        // The intent carries a LivePlayJumpModel whose launch mode and first channel id identify
        // the clicked row: row 1 is channel 1002.
        assertEquals(101, model.getLaunchMode());
        assertEquals("1002", model.getChannelInfoList()[0].channelId);
        // scrolling down the results loads the second page
        search.resultList.scrollBy(0, 3000);
        await(() -> search.resultAdapter.getItemCount() == 20);
    }

    @Test
    public void anEmptyQueryShowsNoResultAndSendsNoRequest() {
        search.searchInput.setText("足");
        // The clear button empties the input, and the id is read afterwards so that the comparison
        // at the end only catches requests made from here on.
        search.findViewById(R.id.search_clear).performClick();
        int suggestRequests = search.searchRequestId;
        // Searching an empty string sends nothing: requesting stays false, no results appear, and
        // the result panel is hidden.
        search.search(search.getSearchText());
        assertFalse(search.requesting);
        assertEquals(0, search.resultAdapter.getItemCount());
        assertEquals(View.GONE, search.searchPanel.getVisibility());
        // the keyboard's search key on empty input leaves the page, asking for nothing
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(search.requesting);
        // An unchanged searchRequestId shows that the keyboard action on empty input sent no
        // request, and the page finishes instead.
        assertEquals(suggestRequests, search.searchRequestId);
        assertTrue(search.isFinishing());
    }

    @Test
    public void theSuggestionListFollowsTheTypedText() throws Exception {
        search.searchInput.setText("卫视");
        // The adapter can still be null before the first suggestion answer, so the poll checks it
        // before counting items.
        await(() -> search.suggestAdapter != null && search.suggestAdapter.getItemCount() == 4);
        assertEquals("[卫视一台, 卫视二台, 都市卫视, 卫视体育台]", suggestions().toString());
        assertEquals(View.VISIBLE, search.suggestList.getVisibility());
        search.searchInput.setText("卫视二");
        // Typing a longer prefix narrows the list from four names to the one that still matches.
        await(() -> search.suggestAdapter.getItemCount() == 1);
        assertEquals("[卫视二台]", suggestions().toString());
    }

    @Test
    public void aWordWithoutMatchShowsTheNoResultHint() throws Exception {
        search.searchInput.setText("zzzz");
        search.findViewById(R.id.action).performClick();
        await(() -> search.suggestPanel.getVisibility() == View.VISIBLE);
        // The hint quotes the word cut to its first three characters followed by an ellipsis, so
        // "zzzz" shows as "zzz...".
        assertEquals("No live result for \"zzz...\". Try films", search.noResultText.getText().toString());
        assertEquals(View.GONE, search.resultList.getVisibility());
    }

    @Test
    public void anIllegalWordShowsTheSuggestionsWithoutTheNoResultHint() throws Exception {
        search.searchInput.setText("赌博");
        search.findViewById(R.id.action).performClick();
        await(() -> search.suggestPanel.getVisibility() == View.VISIBLE);
        // A refused word shows the suggestion panel with its title, but unlike an unmatched word
        // it hides the no-result hint.
        assertEquals(View.VISIBLE, search.titleText.getVisibility());
        assertEquals(View.GONE, search.noResultText.getVisibility());
        assertEquals(View.GONE, search.resultList.getVisibility());
    }
}
