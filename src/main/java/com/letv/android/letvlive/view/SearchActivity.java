/*
 * Runs a landscape search screen for live channels: typed text drives suggestion requests, a
 * submitted word loads paged results, and the history, suggestion and result panels are shown or
 * hidden around them. A search resets paging and calls loadSearchPage, which registers a
 * page-aware callback on the SearchManager singleton and sends the request, while loadMore fetches
 * the next page and showSearchResult posts result updates to the activity's handler. The
 * pendingLoads counter pairs beginLoading with endLoading, so the loading dialog stays up until
 * every started load has ended. A strip of up to three hot channels is filled from the home data's
 * hot category.
 */
package com.letv.android.letvlive.view;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.SearchResultAdapter;
import com.letv.android.letvlive.adapter.StringGridAdapter;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.channelutil.SearchManager;
import com.letv.android.letvlive.http.LiveInfoLoadHelper;
import com.letv.android.letvlive.http.LiveSearchRequest;
import com.letv.android.letvlive.http.SearchWordParameter;
import com.letv.android.letvlive.jump.model.internal.LivePlayJumpModel;
import com.letv.android.letvlive.jump.model.internal.SearchJumpModel;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.android.letvlive.model.SearchResultBaseStruct;
import com.letv.android.letvlive.search.adapter.ChannelSearchAdapter;
import com.letv.android.letvlive.search.adapter.SuggestAdapter;
import com.letv.android.letvlive.search.model.SuggestModel;
import com.letv.android.letvlive.search.request.SuggestParams;
import com.letv.android.letvlive.search.request.SuggestRequest;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 搜索查询页
 * <p/>
 * （LetvBackActivity）
 */

public class SearchActivity extends LetvBackActivity implements View.OnClickListener {

    private static final String TAG = "SearchActivity";
    private View backButton; // 返回按钮
    EditText searchInput;
    ImageView clearButton;
    View hintContainer;
    View searchPanel;
    View historyPanel;
    Button actionButton;
    GridView historyGrid;
    TextView hintText;
    View resultPanel;
    RecyclerView resultList;
    SearchResultAdapter resultAdapter;
    /**
     * Created with the activity, so it posts to the main thread; showSearchResult and the delayed
     * keyboard task both run through it.
     */
    final Handler handler = new Handler();
    private SearchScrollListener scrollListener;
    View suggestPanel;
    RecyclerView suggestList;
    SuggestAdapter suggestAdapter;
    View suggestContainer;
    List<SuggestModel> suggestions;
    List<String> historyWords;
    StringGridAdapter hotAdapter;
    /**
     * Compared with pageNumber by isLastPage.
     */
    int totalCount;
    /**
     * Upper bound applied by showSuggestions; longer suggestion lists are cut to this many
     * entries.
     */
    private final int maxSuggestions = 8;
    GridLayoutManager gridLayoutManager;
    /**
     * Cleared when the page opens with a jump search word or through disableInitialLoad, and set
     * back to true when the user taps or clears the input.
     */
    boolean initialLoad = true;
    List<LiveSearchModel> liveResults;
    /**
     * Total hits for the current word; search resets it to 0, and loadMore only fetches while the
     * adapter holds fewer items than this.
     */
    int totalResults;
    TextView titleText;
    /**
     * Incremented for every suggestion request, so each request's callback task is handed a
     * distinct number.
     */
    int searchRequestId = 0;
    final private int modeResults = 1;
    final private int modeHistory = 2;
    TextView noResultText;
    private RecyclerView categoryList;
    private ChannelSearchAdapter channelAdapter;
    /**
     * Set when a result page request is sent; clearRequesting resets it.
     */
    boolean requesting;
    TextView searchHintText;
    /**
     * Static, so every SearchActivity instance shares one page counter; search resets it to 1
     * before loading the first page.
     */
    static int pageNumber = 1;
    /**
     * Loads started by beginLoading minus those ended by endLoading; the loading dialog hides when
     * this drops to zero or below.
     */
    int pendingLoads = 0;

    // 加载下一页搜索结果
    void loadMore() {
        String text = searchInput.getText().toString().trim();
        // Loads only when there is text and the list is not yet full; a null adapter counts as not
        // full.
        if (!TextUtils.isEmpty(text) && (resultAdapter == null || resultAdapter.getItemCount() < totalResults)) {
            // The page number advances only when a network is present; offline, loadSearchPage
            // just shows the no-network toast, so an offline attempt does not skip a page.
            if (NetworkUtils.isNetworkAvailable()) {
                pageNumber++;
            }
            Logger.d(TAG, "load more internal --- " + pageNumber);
            loadSearchPage(text, pageNumber);
        }
    }

    // 关键字高亮
    private Spannable highlightKeyword(String string, String keyword) {
        Spannable spannable = new SpannableString(string);
        // Only the first occurrence of keyword gets the clickable span, running from its index to
        // index plus keyword length, e.g. a 4-character keyword at index 5 covers 5 up to 9.
        int start = string.indexOf(keyword);
        int end = start + keyword.length();
        spannable.setSpan(new SearchClickableSpan(this),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 软键盘处理
     */
    void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE); // 隐藏软键盘
        // If the input method is not active there is nothing to hide, so it returns early.
        if (!imm.isActive()) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 播放所选频道
    void playChannel(ChannelInfo info) {
        if (info != null) {
            LivePlayJumpModel model = new LivePlayJumpModel();
            model.setLaunchMode(101);
            // The jump model carries a one-element channel array with position 0, so the player
            // opens on exactly this channel.
            model.setChannelInfoList(new ChannelInfo[]{info});
            model.setPosition(0);
            Context[] contexts = {this};
            Context context;
            if (contexts.length > 0) {
                context = contexts[0];
            } else {
                context = AppContext.getContext();
            }
            Intent intent = new Intent(context, model.getWhichActivity());
            Bundle bundle = new Bundle();
            // The model travels as a Serializable extra under jump_model_key; the target activity
            // class comes from the model itself.
            bundle.putSerializable("jump_model_key", model);
            intent.putExtras(bundle);
            if (model.isFromJump()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    void showSearchResult(SearchResultBaseStruct struct) {
        // Posting to the handler moves the UI update onto the main thread, whichever thread
        // delivered the result.
        handler.post(new SearchResultUiUpdater(this, struct));
    }

    /**
     * 点击搜索事件
     */
    void search(String string) {
        Logger.i(TAG, "search , text=" + string);
        // Empty text only shows a tip; otherwise the keyboard and suggestions close and paging
        // state is reset so loading starts from page 1 with no earlier results kept.
        if (!TextUtils.isEmpty(string)) {
            hideKeyboard(searchInput);
            if (suggestPanel.isShown()) {
                suggestPanel.setVisibility(View.GONE);
            }
            pageNumber = 1; // 页码
            totalResults = 0;
            liveResults = null;
            loadSearchPage(string, pageNumber);  // 加载搜索结果
        } else {
            LeToast.showLong(R.string.search_null_tips);
        }
    }

    // 加载搜索页
    private void loadSearchPage(final String requestText, final int page) {
        // Offline, nothing is requested and the loading counter is not touched, so no endLoading
        // is owed.
        if (!NetworkUtils.isNetworkAvailable()) {
            LeToast.makeText(getApplicationContext(), R.string.no_net).showToast();
        } else {
            // Only the first page increments pendingLoads and shows the dialog; later pages load
            // without it.
            if (page == 1) {
                beginLoading();
            }
            requesting = true;
            LiveInfoLoadHelper.getInstance();
            // The page-aware callback is registered on the SearchManager singleton before
            // createSearchCallback is called for the request.
            SearchResultCallback callback = new SearchResultCallback(this, page);
            SearchManager searchManager = SearchManager.getInstance();
            searchManager.setCallback(callback);
            new LiveSearchRequest(AppContext.getContext(), searchManager
                    .createSearchCallback()).execute(new SearchWordParameter(requestText, page, "420003", "1036,1048").combineParams(), false);
        }
    }

    // 请求联想词
    void requestSuggestions(String text) {
        // Empty text sends no request and leaves the counter unchanged.
        if (!StringUtils2.isEmpty(text)) {
            searchRequestId++;
            new SuggestRequest(this, new SearchCallbackTask(this, searchRequestId))
                    .execute(new SuggestParams(text).combineParams());
        }
    }

    // 初始化热播列表信息
    private void setupChannelList() {
        channelAdapter = new ChannelSearchAdapter(this);
        SearchManager.getInstance();
        ChannelInfo[] channel = getChannelInfo(HomeManager.getInstance().getHomeData().getCategoryList());
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        // getChannelInfo returns null when there is no hot category or no channel, and its
        // three-slot array may hold trailing nulls, so only non-null entries are kept.
        if (channel != null) {
            for (int i = 0; i < channel.length; i++) {
                if (channel[i] != null) {
                    channels.add(channel[i]);
                }
            }
        }
        channelAdapter.setData(channels);
        // An empty strip hides its whole container.
        if (channelAdapter.getItemCount() <= 0) {
            ((View) findViewById(R.id.hot_play_container)).setVisibility(View.GONE);
        }
        categoryList.setAdapter(channelAdapter);
        // The listener gets the same filtered list as the adapter, so click positions line up with
        // the shown channels.
        channelAdapter.setItemClickListener(new SearchResultItemClickListener(this, channels));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.search_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 横屏
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        backButton = findViewById(R.id.search_back);
        backButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this)); // 绑定文本变化监听器
        searchInput.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.search_clear);
        hintContainer = findViewById(R.id.hint_container);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this)); // 绑定监听器（软键盘）
        searchPanel = findViewById(R.id.search_panel);
        historyPanel = findViewById(R.id.history_panel);
        actionButton = (Button) findViewById(R.id.action);
        actionButton.setOnClickListener(this);
        // Needs both searchInput and actionButton bound, so it comes after their lookups.
        updateActionButton();
        findViewById(R.id.search_clear).setOnClickListener(this);
        GridView gridview = (GridView) findViewById(R.id.history_words);
        hotAdapter = new StringGridAdapter();
        gridview.setAdapter(hotAdapter);
        gridview.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        hintText = (TextView) findViewById(R.id.result_hint_text);
        resultList = (RecyclerView) findViewById(R.id.result_list);
        gridLayoutManager = new GridLayoutManager(Objects.requireNonNull(this), 2);
        resultList.setLayoutManager(gridLayoutManager);
        resultList.addItemDecoration(new SearchItemDecorationB(this));
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setData(liveResults);
        resultAdapter.resetViewType();
        resultList.setAdapter(resultAdapter);
        resultAdapter.setItemClickListener(new SearchItemClickListener(this));
        scrollListener = new SearchScrollListener(this);
        resultList.setOnScrollListener(scrollListener);
        suggestPanel = findViewById(R.id.search_result_panel);
        suggestList = (RecyclerView) findViewById(R.id.suggestion_words);
        // 联想词面板
        suggestContainer = findViewById(R.id.suggest_container);
        suggestContainer.setOnTouchListener(new SearchTouchListener(this));
        titleText = (TextView) findViewById(R.id.live_title);
        noResultText = (TextView) findViewById(R.id.no_result_text);
        noResultText.setOnClickListener(this);
        // 底部文字搜索点击
        searchHintText = (TextView) findViewById(R.id.search_to_dapian);
        searchHintText.setOnClickListener(this);
        String baseText = getString(R.string.search_tv_dapian);
        String keyword = getString(R.string.search_tv_dapian_keyword);
        // The footer text gets a clickable span over its keyword part through highlightKeyword.
        searchHintText.setText(highlightKeyword(baseText, keyword));
        categoryList = (RecyclerView) findViewById(R.id.search_live_category);
        categoryList.setHasFixedSize(true);
        LinearLayoutManager categorylinearLayoutManager = new LinearLayoutManager(this);
        categorylinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(categorylinearLayoutManager);
        categoryList.addItemDecoration(new SearchItemDecorationA(this));
        // 热门搜索词
        if (!NetworkUtils.isNetworkAvailable()) {
            LeToast.makeText(getApplicationContext(), R.string.no_net).showToast();
        } else {
            // Hot words count as one pending load; a jump search below may add a second, and the
            // dialog hides only after endLoading has balanced both.
            beginLoading();
            LiveInfoLoadHelper.getInstance().fetchHotSearchWords(
                    new SearchResultListener(this)); // 加载页
        }
        // The keyboard task runs 1500 ms later on the main handler, after the layout is set up.
        handler.postDelayed(new SoftInputRunnable(this), 1500L); // 软键盘
        if (jumpModel instanceof SearchJumpModel) { // 直接搜索结果
            String word = ((SearchJumpModel) jumpModel).getSearchWords();
            // 跳转到搜索
            if (!StringUtils2.isEmpty(word)) {
                // initialLoad is cleared before setText, so the text watcher fired by setText
                // already sees false.
                initialLoad = false;
                searchInput.setText(word);
                // Puts the cursor after the prefilled word.
                searchInput.setSelection(searchInput.length());
                search(word);
            }
        }
        // Runs last, after categoryList has its layout manager and decoration.
        setupChannelList();
    }

    // 从热播分类中选出最多3个频道
    private ChannelInfo[] getChannelInfo(List<CategoryModel> categoryList) {
        // Returns null without a hot category or with an empty channel list; otherwise a
        // three-slot array whose unfilled slots stay null.
        ChannelInfo[] channelInfo = null;
        if (categoryList != null) {
            CategoryModel pending = null;
            // Only the first category whose id matches the hot id is used.
            for (CategoryModel category : categoryList) {
                if (ClientConstants.HOT_CATEGORY_ID.equals(category.categoryId)) {
                    pending = category;
                    break;
                }
            }
            if (pending != null) {
                List<ChannelInfo> channelList = pending.channelList;
                if (channelList != null && !channelList.isEmpty()) {
                    channelInfo = new ChannelInfo[3];
                    int stage = -1;
                    int errorIndex = -1;
                    int errorCount = 0;
                    // First pass from the start: entries with status "2" are taken in order until
                    // three are found, a status "1" entry ends the pass and records its index in
                    // stage, and other statuses are passed over.
                    for (int i = 0; i < channelList.size(); i++) {
                        ChannelInfo channel = channelList.get(i);
                        if (channel == null || channel.cur == null) {
                            continue;
                        }
                        if ("2".equals(channel.cur.status)) {
                            if (errorIndex < 0) {
                                errorIndex = i;
                            }
                            channelInfo[errorCount] = channel;
                            errorCount++;
                            if (errorCount >= channelInfo.length) {
                                break;
                            }
                        } else if ("1".equals(channel.cur.status)) {
                            stage = i;
                            break;
                        }
                    }
                    // If slots remain, walk backward from just before the first status "2" entry,
                    // or from stage, or from the list end when neither was seen, taking any
                    // non-null entry.
                    if (errorCount < channelInfo.length) {
                        if (errorIndex < 0) {
                            errorIndex = stage >= 0 ? stage : channelList.size();
                        }
                        for (int i = errorIndex - 1; i >= 0; i--) {
                            ChannelInfo channel = channelList.get(i);
                            if (channel == null || channel.cur == null) {
                                continue;
                            }
                            channelInfo[errorCount] = channel;
                            errorCount++;
                            if (errorCount >= channelInfo.length) {
                                break;
                            }
                        }
                    }
                    // Last, fill from stage forward; e.g. statuses [3, 1, 1] give stage 1, the
                    // backward pass takes index 0 and this pass takes 1 and 2, giving indices [0,
                    // 1, 2], while [3, 2, 2, 1] gives [1, 2, 0].
                    if (errorCount < channelInfo.length && stage >= 0) {
                        for (int i = stage; i < channelList.size(); i++) {
                            ChannelInfo channel = channelList.get(i);
                            if (channel == null || channel.cur == null) {
                                continue;
                            }
                            channelInfo[errorCount] = channel;
                            errorCount++;
                            if (errorCount >= channelInfo.length) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return channelInfo;
    }

    @Override
    protected final boolean interceptBackPress() {
        // Closes the dialog and keyboard before the base class handles back.
        hideLoadingDialog();
        hideKeyboard(searchInput);
        return super.interceptBackPress();
    }

    @Override
    public void onBackPressed() {
        // With results showing, back returns to the history panel instead of leaving the page.
        if (searchPanel.isShown()) {
            searchPanel.setVisibility(View.GONE);
            historyPanel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 取消,清空事件
     */
    @Override
    public void onClick(View view) {
        // Read once up front; the action case uses it to choose between searching and finishing.
        String text = searchInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.search_back:
                if (searchPanel.isShown()) {
                    searchPanel.setVisibility(View.GONE); // 返回按钮
                    historyPanel.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.search_input: // 文本输入
                // Tapping or clearing the input sets initialLoad back to true; clearing also
                // empties the text, which fires the text watcher.
                initialLoad = true;
                break;
            case R.id.search_clear: // 清楚内容
                initialLoad = true;
                searchInput.setText("");
                break;
            case R.id.action: // 取消
                // Suggestions close first in either branch.
                hideResults(); // 取消/搜索文本改变
                if (!StringUtils2.isEmpty(text)) { // 搜索
                    AgnesUtil.reportEventWithProp("2.1", EventType.Click, TrackerKey.LetvLiveTrackerKey_SearchValue, text);
                    search(text);
                } else { // 返回直播
                    AgnesUtil.reportEventWithProp("2.2.3", EventType.Click, TrackerKey.LetvLiveTrackerKey_SearchValue, text);
                    finish();
                }
                break;
            case R.id.search_to_dapian:
            case R.id.no_result_text: // 搜索大片播放搜索值
                String searchWord = searchInput.getText().toString().trim();
                // The word is URI-encoded so spaces and symbols survive in the query string.
                String url = "leso://search?key_word=" + Uri.encode(searchWord) + "&from=superphone_live";
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    LeToast.show(R.string.actionbar_open_letv);
                } catch (Exception e) {
                    e.printStackTrace();
                    LeToast.show(R.string.actionbar_open_letv);
                }
                // Reported whether or not the launch succeeded.
                AgnesUtil.reportEventWithProp("2.2.2", EventType.Click, TrackerKey.LetvLiveTrackerKey_SearchValue, searchWord);
                break;
            default:
                break;
        }
    }

    final void hideResults() {
        // Hides only the suggestion list and its container; the result panels are left as they
        // are.
        suggestList.setVisibility(View.GONE);
        suggestContainer.setVisibility(View.GONE);
    }

    /**
     * Clears initialLoad; the result is always false.
     */
    boolean disableInitialLoad() {
        initialLoad = false;
        return false;
    }

    // 加载结束
    void endLoading() {
        pendingLoads--;
        // Uses <= so extra endLoading calls beyond the started loads still hide the dialog.
        if (pendingLoads <= 0) {
            hideLoadingDialog();
        }
    }

    /**
     * Clears the requesting flag; the result is always false.
     */
    boolean clearRequesting() {
        requesting = false;
        return false;
    }

    final void updateActionButton() {
        String string = searchInput.getText().toString();
        // Empty input turns the button into cancel and any text turns it into search.
        if (StringUtils2.isEmpty(string)) {
            actionButton.setText(R.string.cancel);
        } else {
            actionButton.setText(R.string.search_direct);
        }
    }

    private void beginLoading() {
        pendingLoads++;
        showLoading();
    }

    boolean isLastPage() {
        // True once pageNumber has reached totalCount, e.g. totalCount 3 with page 3.
        return totalCount <= pageNumber;
    }

    // 无结果提示，关键字过长时截断
    void updateNoResultText() {
        String text = searchInput.getText().toString().trim();
        // Long words are cut to three characters plus an ellipsis, e.g. "abcdef" becomes "abc...",
        // while three or fewer stay whole.
        String shortText = text.length() > 3 ? text.substring(0, 3) + "..." : text;
        String message = String.format(getString(R.string.search_no_result_format), shortText);
        String keyword = getString(R.string.search_tv_dapian_keyword);
        noResultText.setText(highlightKeyword(message, keyword));
    }

    // 显示联想词列表
    void showSuggestions() {
        // Trims the shared list in place from the end, e.g. 11 suggestions lose indices 10, 9 and
        // 8, leaving 8.
        if (suggestions != null) {
            int size = suggestions.size();
            if (size > maxSuggestions) {
                for (int i = suggestions.size() - 1; i >= maxSuggestions; i--) {
                    suggestions.remove(i);
                }
            }
        }
        // The adapter, layout manager and click listener are set up once; later calls only swap
        // the data and refresh.
        if (suggestAdapter == null) {
            suggestAdapter = new SuggestAdapter(this);
            suggestAdapter.setData(suggestions);
            suggestList.setLayoutManager(new LinearLayoutManager(this));
            suggestList.setAdapter(suggestAdapter);
            suggestAdapter.setItemClickListener(new SuggestionClickListener(this));
        } else {
            suggestAdapter.setData(suggestions);
            suggestAdapter.notifyDataSetChanged();
        }
        if (suggestAdapter.getItemCount() > 0) {
            // Height is item count times the item height so the list fits its rows exactly, and
            // width matches the input row's current width.
            suggestList.getLayoutParams().height = suggestAdapter.getItemCount()
                    * getResources().getDimensionPixelSize(R.dimen.suggest_item_height);
            suggestList.getLayoutParams().width = findViewById(R.id.search_input_layout).getWidth();
            suggestList.setVisibility(View.VISIBLE);
            suggestContainer.setVisibility(View.VISIBLE);
        } else {
            hideResults();
        }
    }

    public final String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the page reruns the search for any text still in the box, so the results
        // are fetched again.
        String text = searchInput.getText().toString().trim();
        hideResults();
        if (!StringUtils2.isEmpty(text)) {
            search(text);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 搜索页
        AgnesUtil.reportEvent("2", EventType.Expose);
    }

}
