/*
 * Shows one category's subcategory tabs in a vertical list and their channels in a three-column
 * grid, with overlay covers for empty, failed and offline states. onCreate wires the views and
 * adapters and calls loadHomeData; initHomeAdapter and initHomeChannels put the home tabs and the
 * home tab's channels on screen. Other tabs load through loadSubCategoryData, and
 * initSubContentAdapter merges their pages before or after the current items through
 * mergeChannels. Every list that is shown is published by saveChannelList. Lists from data type 2
 * or 3 tabs also go to a ChannelScheduler, whose change events redraw single cells. A handler
 * message with what == 1, queued by scheduleRefresh with a delay that depends on the network type,
 * reloads the current subcategory.
 */
package com.letv.android.letvlive.secondcategory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.LiveApplication;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.channelutil.ChannelScheduler;
import com.letv.android.letvlive.channelutil.SecondCategoryListener;
import com.letv.android.letvlive.channelutil.SecondCategoryManager;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.SecondCategoryJumpModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.secondcategory.adapter.CategoryAdapter;
import com.letv.android.letvlive.secondcategory.adapter.ChannelAdapter;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryChannelDataParameter;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryChannelDataRequest;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryHomeDataParameter;
import com.letv.android.letvlive.secondcategory.http.SecondCategoryHomeDataRequest;
import com.letv.android.letvlive.secondcategory.model.SecondCategoryHomepage;
import com.letv.android.letvlive.secondcategory.provider.SecondCategoryDataProvider;
import com.letv.android.letvlive.subscribe.SubscribeListener;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.android.letvlive.view.NetWorkErrLayout;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细分类界面的分类
 */
public class SecondCategoryActivity extends LetvBackActivity implements View.OnClickListener, SecondCategoryListener,
        SubscribeListener
{
    final Logger           logger = new Logger("live_sca");
    RecyclerView homeRecycler;
    RecyclerView contentRecycler;
    /**
     * Position of the tab whose channels come from the home data rather than from a subcategory
     * request; it is 1 when the collection tab occupies position 0.
     */
    int subTabIndex = 0;
    /**
     * Tab whose channels were last passed to playStateManager, or -1; ChannelChangeAdapterListener
     * redraws cells only while this equals currentTabIndex.
     */
    int pendingTabIndex = -1;
    /**
     * Id of the last channel that triggered a next-page load; loadMoreIfNeeded won't request again
     * while the grid still ends with that channel, so repeated scroll events fetch each page once.
     */
    String lastLoadedChannelId = "";
    private TextView               titleText;
    private Drawable               iconDrawable;
    RelativeLayout         overlayLayout;
    private TextView               messageText;
    private NetWorkErrLayout networkErrorLayout;
    String                   parentCgId;
    String                   subCategoryId;
    /**
     * Built by loadCollectionData: a collection placeholder at index 0 followed by the stored
     * collections for categoryId.
     */
    private List<ChannelInfo> collectionChannels;
    /**
     * Last list passed to saveChannelList; onResume publishes it again.
     */
    private List<ChannelInfo> lastChannelList;
    private String categoryId;
    GridLayoutManager gridLayoutManager;
    /**
     * homeAdapter lists the tabs, channelAdapter shows the home or collection channels, and
     * contentAdapter shows paged subcategory channels.
     */
    CategoryAdapter homeAdapter;
    ChannelAdapter         channelAdapter;
    ChannelAdapter         contentAdapter;
    /* 定时刷新触发的加载，加载完成后需要整体刷新列表*/
    boolean  timedRefresh;
    Context  context;
    View     rootView;
    String   categoryName;
    int      currentTabIndex = 0;
    String   jumpCategoryName;
    private ImageButton backButton;
    private TextView jumpButton;
    /**
     * Id given to the collection tab that initHomeAdapter inserts; isAllCategorySelected compares
     * against it.
     */
    private final String allCategoryId          = "-1";
    private final int    spanCount              = 3;
    /**
     * Most rows that may remain below the last visible row before the next page is requested.
     */
    private final int    threeColumnValue       = 2;
    private final int    oneColumnValue         = 1;
    private final String pageSize               = "15";
    private final String dataTypeTwo            = "2";
    @SuppressLint("HandlerLeak")
    final         Handler       messageHandler = new ActivityHandler(this);
    private Button retryButton;
    /**
     * One minute in milliseconds (60000). The derived delays are 600000 ms for Wi-Fi, 1800000 ms
     * for mobile networks and a 300000 ms request timeout.
     */
    private final long   shortRefreshDelay      = 60 * 1000;
    private final long   mediumRefreshDelay     = 10 * shortRefreshDelay;
    private final long   longRefreshDelay       = 30 * shortRefreshDelay;
    private final long   requestTimeout         = 5 * shortRefreshDelay;
    /**
     * Direction values sent with a page request and matched in mergeChannels: "0" loads the page
     * before the current items and "1" the page after them.
     */
    private final String directionPrevious      = "0";
    private final String directionNext          = "1";
    private       SideCover               currentCover;
    /**
     * Set in onCreate so the first needsRefreshOnResume call returns false and clears it.
     */
    private       boolean                 skipNextCheck;
    private       ChannelScheduler        playStateManager;
    private       ChannelChangeAdapterListener channelListener;
    /**
     * The home tab's channels, kept so showHomeChannels can show them again on retry.
     */
    List<ChannelInfo> channelList;

    /* 合并本地数据和下拉或上拉刷新获取到的数据*/
    List<ChannelInfo> mergeChannels(List<ChannelInfo> channels, String param) {
        List<ChannelInfo> results;
        // With an empty grid or no direction, as on a first load, the fetched page replaces
        // everything.
        if (contentAdapter.getItemCount() == 0 || StringUtils2.isEmpty(param)) {
            results = channels;
        } else {
            // Otherwise the page goes into the list returned by getItems. For "0" it is inserted
            // at index 0 from back to front so it keeps its order: page [a,b] before [c] gives
            // [a,b,c]. For "1" it is appended, and any other direction leaves the items unchanged.
            results = contentAdapter.getItems();
            if (directionPrevious.equals(param)) {
                for (int i = channels.size() - 1; i >= 0; i--) {
                    results.add(0, channels.get(i));
                }
            } else if (directionNext.equals(param)) {
                results.addAll(channels);
            }
        }

        return results;
    }

    /* 更新分类*/
    private void updateCategoryFromHomepage(int position) {
        // The copied ids drive loadCurrentSubCategory and the retry path, and categoryName is sent
        // with click reports.
        SecondCategoryHomepage tab = homeAdapter.getCategory(position);
        parentCgId = tab.getParentCgId();
        subCategoryId = tab.getCategoryId();
        categoryName = tab.getCategoryName();
        SecondCategoryDataProvider.getInstance().setCid(parentCgId);
        SecondCategoryDataProvider.getInstance().setSubCid(subCategoryId);
    }

    /* 向下滚动到接近底部时加载下一页数据*/
    static void loadMoreIfNeeded(SecondCategoryActivity activity, int dy) {
        // Only downward scrolls (dy > 0) over a non-empty grid can start paging.
        if (activity.contentAdapter.getItems() != null && activity.contentAdapter.getItemCount() != 0 && dy > 0) {
            int lastVisiblePosition = activity.gridLayoutManager.findLastVisibleItemPosition();
            // Positions become row numbers by dividing by the span count 3. With the last visible
            // position at 10 (row 3) and the last item at 14 (row 4), 4 - 3 = 1 ≤ 2, so the next
            // page is requested.
            int lastVisibleLines = lastVisiblePosition / activity.spanCount;
            int lastPosition = activity.contentAdapter.getItemCount() - 1;
            int totalLines = lastPosition / activity.spanCount;
            ChannelInfo lastChannel = activity.contentAdapter.getChannel(activity.contentAdapter.getItemCount() - 1);
            if (lastChannel != null) {
                String channelId = lastChannel.channelId;
                if (totalLines - lastVisibleLines <= activity.threeColumnValue
                        && !activity.lastLoadedChannelId.equals(channelId)) {
                    activity.logger.debug("dy > 0:: totalLines - lastVisibleLines <= this.MAX_LINE = "
                            + (totalLines - lastVisibleLines <= activity.threeColumnValue)
                            + ";;  channelId = " + channelId);
                    // Recorded before the request is sent, so scroll events that arrive while it
                    // runs don't send it again.
                    activity.lastLoadedChannelId = channelId;
                    // The last channel's id anchors the next page, with direction "1".
                    activity.loadSubCategoryData(activity.parentCgId, activity.subCategoryId, activity.directionNext,
                            channelId);
                }
            }
        }
    }

    /* 上报节目点击事件*/
    static void reportChannelClick(SecondCategoryActivity activity, int position, boolean isRecording) {
        ChannelInfo info;
        // Home-tab (unless the jump data source is "2") and collection-tab clicks index into
        // channelAdapter; all other tabs index into contentAdapter, the adapter shown for them.
        if (activity.currentTabIndex == activity.subTabIndex && !activity.isSecondarySource()
                || activity.isAllCategorySelected()) {
            info = activity.channelAdapter.getChannel(position);
        } else {
            info = activity.contentAdapter.getChannel(position);
        }
        // The collection placeholder is never reported. Recording clicks report the recording id,
        // and other clicks report the live channel id.
        if (!info.isCollectionCategory()) {
            if (isRecording) {
                AgnesUtil.reportEventWithArgs("4.1.2", EventType.Click,
                        TrackerKey.LetvLiveTrackerKey_CName, activity.jumpCategoryName,
                        TrackerKey.LetvLiveTrackerKey_TagName, activity.categoryName,
                        TrackerKey.LetvLiveTrackerKey_PName, info.channelName,
                        TrackerKey.LetvLiveTrackerKey_VodProgramID, info.getRecordingId(),
                        TrackerKey.LetvLiveTrackerKey_CID, info.getReportCid());
            } else {
                AgnesUtil.reportEventWithArgs("4.1.1", EventType.Click,
                        TrackerKey.LetvLiveTrackerKey_CName, activity.jumpCategoryName,
                        TrackerKey.LetvLiveTrackerKey_TagName, activity.categoryName,
                        TrackerKey.LetvLiveTrackerKey_PName, info.channelName,
                        TrackerKey.LetvLiveTrackerKey_LiveID, info.channelId,
                        TrackerKey.LetvLiveTrackerKey_CID, info.getReportCid());
            }
        }
    }

    /* 定时刷新消息处理*/
    static void handleRefreshMessage(SecondCategoryActivity activity, Message message) {
        // Only what == 1 is handled; it sets timedRefresh so initSubContentAdapter redraws the
        // whole grid once the reload arrives.
        switch (message.what) {
        case 1:
            activity.timedRefresh = true;
            activity.loadCurrentSubCategory();
            break;
        default:
            break;
        }
    }

    static void showNoMoreData(SecondCategoryActivity activity, SideCover sideCover) {
        activity.showStatusCover(sideCover, R.string.category_no_more_next);
    }

    /* 初始化左侧分类列表，需要显示收藏分类时在首位插入*/
    static void initHomeAdapter(SecondCategoryActivity activity, List<SecondCategoryHomepage> tabs) {
        activity.homeAdapter.setData(tabs);
        activity.homeRecycler.setAdapter(activity.homeAdapter);
        // When the collection tab is shown it takes position 0, so the home tab, the current index
        // and the initial selection all move to 1.
        if (activity.shouldShowSubTab()) {
            activity.subTabIndex = 1;
            activity.currentTabIndex = 1;
            SecondCategoryHomepage homepage = new SecondCategoryHomepage();
            homepage.setCategoryId(activity.allCategoryId);
            // 插入分类的名称
            homepage.setCategoryName(activity.getResources().getString(R.string.second_category_collection_tab));
            tabs.add(0, homepage);
            activity.updateCategoryFromHomepage(1);
            activity.homeAdapter.setSelectedPosition(1);
        } else {
            activity.updateCategoryFromHomepage(0);
            activity.homeAdapter.setSelectedPosition(0);
        }
    }

    /* 显示子分类的节目数据，direction为空时是首次加载*/
    static void initSubContentAdapter(SecondCategoryActivity activity, List<ChannelInfo> list, String direction) {
        // A null or empty page takes the else branch; it changes the grid only on a first load.
        if (list != null && !list.isEmpty()) {
            activity.logger.debug("initSubContentAdapter dataList.size =" + list.size());
            List<ChannelInfo> newList = activity.mergeChannels(list, direction);
            activity.logger.debug("initSubContentAdapter newList.size =" + newList.size());
            activity.contentAdapter.setData(newList);
            // An empty direction marks a first load: the adapter is attached again and the play
            // state is refreshed. After a timed refresh every cell is redrawn and the flag is
            // cleared so later loads don't repeat it.
            if (StringUtils2.isEmpty(direction)) {
                activity.contentRecycler.setAdapter(activity.contentAdapter);
                activity.refreshPlayState(newList);
                if (activity.timedRefresh) {
                    activity.contentAdapter.notifyDataSetChanged();
                    activity.timedRefresh = false;
                }
            } else {
                int itemCount = activity.contentAdapter.getItemCount();
                // Start of the inserted range: 0 for a previous page; for a next page it ends at
                // the new count. For example, 30 items after appending 15 gives a start of 15.
                int insertStart = activity.directionPrevious.equals(direction) ? 0 : itemCount - list.size();
                activity.contentAdapter.notifyItemRangeInserted(insertStart, list.size());
                SecondCategoryManager.getInstance().notifyObservers();
                activity.refreshPlayState(newList);
            }
            activity.saveChannelList(newList);
            activity.hideLoadingDialog();
        } else {
            activity.hideLoadingDialog();
            // An empty first load shows the no-more-data cover without a retry button; an empty
            // page while paging only hides the loading indicator.
            if (StringUtils2.isEmpty(direction)) {
                activity.showStatusCover(SideCover.RIGHT_SIDE_COVER, R.string.category_no_more_next);
                activity.contentAdapter.setData(list);
            }
        }
    }

    /* 切换编辑状态并刷新*/
    static void toggleEditMode(ChannelAdapter adapter) {
        // Flips the adapter's time mode, then redraws every item so all cells use the new mode.
        if (adapter.isTimeMode()) {
            adapter.setTimeMode(false);
        } else {
            adapter.setTimeMode(true);
        }
        adapter.notifyDataSetChanged();
    }

    /* 显示网络错误界面*/
    private void showNetworkError(SideCover sideCover) {
        // Places the error layout for the given cover and hides the status overlay so only one
        // cover shows. showErrorLayout runs only when the error content isn't already shown,
        // whether or not the layout was visible.
        applyCoverLayout(sideCover, networkErrorLayout);
        overlayLayout.setVisibility(View.GONE);
        if (!networkErrorLayout.isShown()) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            if (!networkErrorLayout.isErrorShown()) {
                networkErrorLayout.showErrorLayout();
            }
        } else if (!networkErrorLayout.isErrorShown()) {
            networkErrorLayout.showErrorLayout();
        }

    }

    /* 显示空数据、请求失败后的界面*/
    private void showStatusCover(SideCover sideCover, int statusCoverType) {
        // The network error is hidden first. The retry button is hidden only for the no-more-data
        // message; every other message keeps it.
        hideNetworkError();
        applyCoverLayout(sideCover, overlayLayout);
        if (R.string.category_no_more_next == statusCoverType) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
        }
        // statusCoverType is a string resource id and is used directly as the message text.
        messageText.setText(statusCoverType);
        overlayLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    private void applyCoverLayout(SideCover coverType, RelativeLayout layout) {
        // Remembered so that onClick can choose what a retry reloads.
        currentCover = coverType;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        int offsetTop = context.getResources().getDimensionPixelSize(R.dimen.r_offset_all_category_item);
        switch (coverType) {
        case RIGHT_SIDE_COVER:
            int offsetLeft = context.getResources().getDimensionPixelSize(R.dimen.r_offset_category_item);
            // The right-side cover starts to the right of the category list and below the header,
            // one pixel past each offset. The whole-area cover only moves down by the header
            // offset plus one.
            params.setMargins(offsetLeft + 1, offsetTop + 1, 0, 0);
            break;
        case ALL_SIDE_COVER:
            offsetTop = offsetTop + 1;
            params.setMargins(0, offsetTop, 0, 0);
            break;
        default:
            break;
        }
    }

    final void loadSubCategoryData(String categoryId, String categoryChildid, String parameter, String dataFrom) {
        logger.debug(
                "loadSubCategoryData cid = " + categoryId + ";; subCid = " + categoryChildid + ";; direction = "
                        + parameter
                        + "; value = " + dataFrom);
        // Only a first load (empty direction) shows the loading indicator; page loads run without
        // it.
        if (StringUtils2.isEmpty(parameter)) {
            showLoading();
        }
        // The callback receives the direction, which initSubContentAdapter and mergeChannels need
        // to place the page.
        SecondCategoryChannelDataRequest channelDataRequest = new SecondCategoryChannelDataRequest(
                context, new CategoryPageCallback(this, parameter));
        // Each request asks for 15 items and uses a 300000 ms timeout.
        channelDataRequest.execute(
                new SecondCategoryChannelDataParameter(categoryId, categoryChildid, parameter, dataFrom, pageSize)
                        .combineParams(), true, requestTimeout);
    }

    /* 数据类型为2或3时把节目交给playStateManager刷新，并记录对应的分类位置*/
    void refreshPlayState(List<ChannelInfo> channels) {
        // Looks the tab up by currentTabIndex, so the selected tab must already be set when a list
        // arrives.
        String dataType = homeAdapter.getCategory(currentTabIndex).getDataType();
        if ("2".equals(dataType) || "3".equals(dataType)) {
            playStateManager.refreshChannels(channels);
            pendingTabIndex = currentTabIndex;
        } else {
            pendingTabIndex = -1;
        }
    }

    /* 有网络时显示请求失败界面，否则显示网络错误界面*/
    static void showLoadFailed(SecondCategoryActivity activity, SideCover sideCover) {
        if (NetworkUtils.isNetworkAvailable()) {
            activity.hideNetworkError();
            // 请求失败提示
            activity.showStatusCover(sideCover, R.string.category_request_failed);
        } else {
            activity.showNetworkError(sideCover);
        }
    }

    /* 显示首页数据中当前子分类的节目*/
    static void initHomeChannels(SecondCategoryActivity activity, List<SecondCategoryHomepage> tabs) {
        // Uses the tab at subTabIndex, which is 1 when the collection tab was inserted. A missing
        // or empty channel list shows the no-more-data cover instead.
        if (tabs.get(activity.subTabIndex) != null && tabs.get(activity.subTabIndex).getChannelList() != null
                && !tabs.get(activity.subTabIndex).getChannelList().isEmpty()) {
            activity.hideNetworkError();
            activity.channelList = tabs.get(activity.subTabIndex).getChannelList();
            activity.channelAdapter.setData(activity.channelList);
            activity.contentRecycler.setAdapter(activity.channelAdapter);
            activity.saveChannelList(tabs.get(activity.subTabIndex).getChannelList());
            activity.hideLoadingDialog();
        } else {
            activity.hideLoadingDialog();
            activity.showStatusCover(SideCover.RIGHT_SIDE_COVER, R.string.category_no_more_next);
        }
    }

    final void saveChannelList(List<ChannelInfo> channels) {
        // Kept so that onResume can publish the same list again.
        lastChannelList = channels;
        SecondCategoryManager.getInstance().setChannels(channels);
    }

    /* 位置与当前选中的分类相同时返回true，否则记录新的位置并返回false*/
    static boolean selectTab(SecondCategoryActivity activity, int position) {
        boolean isSame;
        if (position == activity.currentTabIndex) {
            isSame = true;
        } else {
            activity.currentTabIndex = position;
            isSame = false;
        }
        return isSame;
    }

    static void updateCategory(SecondCategoryActivity activity, int position) {
        activity.updateCategoryFromHomepage(position);
    }

    static void showNetworkErrorCover(SecondCategoryActivity activity, SideCover sideCover) {
        activity.showNetworkError(sideCover);
    }

    final boolean needsRefreshOnResume() {
        boolean result = false;
        // The first check after onCreate only clears the flag. After that, a refresh is due only
        // when the selected tab's data type is 2 or 3.
        if (skipNextCheck) {
            skipNextCheck = false;
        } else {
            SecondCategoryHomepage tab = homeAdapter.getCategory(currentTabIndex);
            if (tab != null && ("2".equals(tab.getDataType()) || "3".equals(tab.getDataType()))) {
                result = true;
            }
        }

        return result;
    }

    final void scheduleRefresh() {
        // Any queued refresh is removed first, so at most one what == 1 message is pending.
        messageHandler.removeMessages(1);
        Message msg = messageHandler.obtainMessage(1);
        msg.what = 1;
        // Wi-Fi waits 10 minutes and a mobile network 30 minutes; with neither, no refresh is
        // queued.
        if (NetworkUtils.isWifi()) {
            messageHandler.sendMessageDelayed(msg, mediumRefreshDelay);
        } else if (NetworkUtils.isMobileNetwork()) {
            messageHandler.sendMessageDelayed(msg, longRefreshDelay);
        }
    }

    private void loadHomeData() {
        showLoading();
        SecondCategoryHomeDataRequest request = new SecondCategoryHomeDataRequest(context,
                new CategoryDataCallback(this));
        request.execute(new SecondCategoryHomeDataParameter(categoryId).combineParams(), true, requestTimeout);
    }

    final void loadCollectionData() {
        // Rebuilt on every call. Collections exist only if CollectionManager returns a list, but
        // the placeholder is always added at index 0, so the list is never empty.
        collectionChannels = new ArrayList<ChannelInfo>();
        if (CollectionManager.getInstance().getChannelsByCid(categoryId) != null) {
            collectionChannels.addAll(CollectionManager.getInstance().getChannelsByCid(categoryId));
        }
        ChannelInfo adaptersItem = new ChannelInfo();
        adaptersItem.setCollectionCategory(true);
        collectionChannels.add(0, adaptersItem);
    }

    final void loadCurrentSubCategory() {
        loadSubCategoryData(parentCgId, subCategoryId, "", "");
    }

    static void hideStatusCover(SecondCategoryActivity activity) {
        if (activity.overlayLayout.isShown()) {
            activity.overlayLayout.setVisibility(View.GONE);
        }
    }

    final boolean isAllCategorySelected() {
        // True when the selected tab is the collection tab, whose id is "-1".
        return allCategoryId.equals(homeAdapter.getCategory(currentTabIndex).getCategoryId());
    }

    /* 跳转数据的dataSource是否为"2"*/
    final boolean isSecondarySource() {
        return "2".equals(((SecondCategoryJumpModel) jumpModel).getDataSource());
    }

    final boolean shouldShowSubTab() {
        // The collection tab is shown unless categoryId equals ClientConstants.networkErrorCode or
        // the jump data source is "2".
        return !ClientConstants.networkErrorCode.equals(categoryId) && !isSecondarySource();
    }

    final void showHomeChannels() {
        channelAdapter.setData(channelList);
        contentRecycler.setAdapter(channelAdapter);
        // Publishes the adapter's items rather than channelList directly.
        saveChannelList(channelAdapter.getItems());
    }

    final void showCollectionChannels() {
        channelAdapter.setData(collectionChannels);
        contentRecycler.setAdapter(channelAdapter);
        // Sets subTabIndex to 1, as initHomeAdapter does when the collection tab is present.
        subTabIndex = 1;
        // Publishes the stored collections without the placeholder that collectionChannels holds
        // at index 0.
        saveChannelList(CollectionManager.getInstance().getChannelsByCid(categoryId));
    }

    final void hideNetworkError() {
        if (networkErrorLayout.isShown()) {
            networkErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDataChanged() {
        // The adapters are attached only after data is set, so each list is checked before
        // redrawing.
        if (homeRecycler.getAdapter() != null) {
            homeRecycler.getAdapter().notifyDataSetChanged();
        }

        if (contentRecycler.getAdapter() != null) {
            contentRecycler.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == retryButton || v.getId() == R.id.r_a_secondcategory_retry) {
            // Both covers are cleared before the reload is chosen.
            if (overlayLayout.isShown()) {
                overlayLayout.setVisibility(View.GONE);
            }
            if (networkErrorLayout.isErrorShown()) {
                networkErrorLayout.hideErrorLayout();
            }
            // A right-side cover retries only the selected tab. The collection and home tabs show
            // their stored lists again when online and the network error otherwise. Other tabs
            // reload from the server. A whole-area cover reloads the home data.
            switch (currentCover) {
            case RIGHT_SIDE_COVER:
                if (isAllCategorySelected()) {
                    SideCover sideCover = currentCover;
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showNetworkError(sideCover);
                    } else {
                        showCollectionChannels();
                        hideNetworkError();
                    }
                } else if (currentTabIndex == subTabIndex && !isSecondarySource()) {
                    SideCover sideCover1 = currentCover;
                    if (!NetworkUtils.isNetworkAvailable()) {
                        showNetworkError(sideCover1);
                    } else {
                        showHomeChannels();
                        hideNetworkError();
                    }
                } else {
                    loadCurrentSubCategory();
                }
                break;
            case ALL_SIDE_COVER:
                loadHomeData();
                break;
            default:
                break;
            }
            return;
        } else if (v == jumpButton) {
            // Opens the default search and reports the click with the category id and name.
            JumpLauncher.jumpToDefaultSearch(this);
            AgnesUtil.reportEventWithArgs("4.6", EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_CID, categoryId, TrackerKey.LetvLiveTrackerKey_CName,
                    jumpCategoryName);
        }
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Makes the first onResume skip the refresh check.
        this.skipNextCheck = true;
        SecondCategoryManager.getInstance().setListener(this);
        categoryId = ((SecondCategoryJumpModel) this.jumpModel).getCategoryId();
        jumpCategoryName = ((SecondCategoryJumpModel) this.jumpModel).getCategoryName();
        logger.debug("loadHomedata cid = " + this.categoryId);

        this.playStateManager = new ChannelScheduler();
        this.channelListener = new ChannelChangeAdapterListener(this);
        // This listener is removed again in onDestroy.
        this.playStateManager.addChangeListener(this.channelListener);
        setContentView(R.layout.r_activity_secondcategory);
        this.overlayLayout = (RelativeLayout) findViewById(R.id.cover);
        this.overlayLayout.setOnTouchListener(new TouchBlockListener(this, (byte) 0));
        this.messageText = (TextView) findViewById(R.id.message);
        this.networkErrorLayout = (NetWorkErrLayout) findViewById(R.id.r_a_secondcategory_network_error_layout);
        this.networkErrorLayout.setSettingsClickListener(this);
        this.titleText = (TextView) findViewById(R.id.r_live_sca_title_tv);
        this.titleText.setText(jumpCategoryName);
        this.retryButton = (Button) findViewById(R.id.r_a_secondcategory_retry);
        this.retryButton.setOnClickListener(this);
        this.homeRecycler = (RecyclerView) findViewById(R.id.r_a_allsecond_zone_home_recycler);
        this.contentRecycler = (RecyclerView) findViewById(R.id.r_a_allsecond_zone_channel_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.homeRecycler.setLayoutManager(layoutManager);

        // Three columns, matching the spanCount that loadMoreIfNeeded divides by.
        this.gridLayoutManager = new GridLayoutManager(context, spanCount);
        this.contentRecycler.setHasFixedSize(true);
        this.contentRecycler.setLayoutManager(gridLayoutManager);
        this.contentRecycler.setOnScrollListener(new CategoryScrollListener(this, (byte) 0));
        this.contentRecycler.addItemDecoration(new SpacingItemDecoration(this));
        this.backButton = (ImageButton) findViewById(R.id.r_live_sc_main_ibtn_title_back);
        this.backButton.setOnClickListener(this);
        this.jumpButton = (Button) findViewById(R.id.r_live_sc_main_btn_title_jump);
        this.jumpButton.setOnClickListener(this);
        this.iconDrawable = getResources().getDrawable(R.drawable.code_icon_search);
        // setCompoundDrawables draws a drawable only at the bounds already set on it, so the 55 by
        // 55 bounds are set first.
        this.iconDrawable.setBounds(0, 0, 55, 55);
        this.jumpButton.setCompoundDrawables(iconDrawable, null, null, null);

        // The shared-element exit callback is registered only when the application reports that it
        // is initialized.
        if (LiveApplication.getInstance().isInitialized()) {
            this.setExitSharedElementCallback(new SharedElementListener(this));
        }

        homeAdapter = new CategoryAdapter(context);
        channelAdapter = new ChannelAdapter(context);
        contentAdapter = new ChannelAdapter(context);
        homeAdapter.setItemClickListener(new CategorySelectListener(this, (byte) 0));
        ChannelClickListener clickListener = new ChannelClickListener(this, (byte) 0);
        ChannelLongClickListener longClickListener = new ChannelLongClickListener(this, (byte) 0);
        channelAdapter.setItemClickListener(clickListener);
        // Both channel adapters share one click listener and one long-click listener.
        contentAdapter.setItemClickListener(clickListener);
        channelAdapter.setItemLongClickListener(longClickListener);
        contentAdapter.setItemLongClickListener(longClickListener);
        // Runs after the adapters exist, because the results fill homeAdapter and channelAdapter.
        this.loadHomeData();
        SubscribeManager.getInstance().addListener((SubscribeListener) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh, clears the published channels, detaches both listeners and
        // releases the data provider.
        messageHandler.removeMessages(1);
        SecondCategoryManager.getInstance().clearChannels();
        playStateManager.removeChangeListener(channelListener);
        SubscribeManager.getInstance().removeListener(this);
        SecondCategoryDataProvider.getInstance().release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds collectionChannels whenever the collection tab is shown. If position 0, the
        // collection tab, is selected, the grid switches to the rebuilt list at once.
        if (shouldShowSubTab()) {
            this.loadCollectionData();
            if (currentTabIndex == 0) {
                channelAdapter.setData(collectionChannels);
                contentRecycler.setAdapter(channelAdapter);
                this.saveChannelList(CollectionManager.getInstance().getChannelsByCid(categoryId));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needsRefreshOnResume()) {
            this.scheduleRefresh();
        }
        // Publishes the last shown list again when coming back to the foreground.
        if (this.lastChannelList != null) {
            this.saveChannelList(this.lastChannelList);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The pending refresh is dropped while stopped; onResume queues a new one when one is due.
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(1);
        }
    }
}
