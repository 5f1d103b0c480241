/*
 * Drives a horizontal channel panel and a small-window preview that are shown over the player
 * while the current channel has not started live and live channels exist. The constructor collects
 * those live channels from the home data, inflates the panel and the switch tip, and wires the
 * helper listeners. Once a switch completes, onSwitchChanged records the current id, rebuilds the
 * list and may start a preview. selectChannel plays a channel in the SubWindowPlayManager, and
 * switchChannel hands a channel to the ChannelListener. The helper classes change the
 * package-private selection fields directly, so each such change has to be followed by
 * reorderBranches and an adapter refresh to keep the list in step.
 */
package com.letv.android.letvlive.player.controller.channels;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ChannelAdapter;
import com.letv.android.letvlive.channelutil.HomeManager;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Cur;
import com.letv.android.letvlive.player.SubWindowPlayManager;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.widget.ShakeTipView;
import com.letv.android.letvlive.util.ClientConstants;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListController extends PlayerControllerBase {

    private final Context context;

    /**
     * The player's own channel list; switchChannel checks it to decide which listener method gets
     * called.
     */
    final List<ChannelInfo> channels;

    ChannelInfo currentChannel;

    private View panelView;

    private ShakeTipView channelSwitchPanel;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    int itemMargin;

    ChannelAdapter adapter;

    final SubWindowPlayManager multiViewController;

    RelativeLayout contentLayout;

    TextView titleText;

    List<ChannelInfo> liveChannels;

    List<ChannelInfo> branchList;

    /**
     * Set by updateBranchMode to 0 when the previewed id is a branch of the current multi program
     * or nothing is selected, and to 1 otherwise; it is passed on as the play mode.
     */
    int selectionMode = 0;

    /**
     * Set only in onSwitchChanged, just before refreshBranches; bindBranches, reorderBranches and
     * the adapter compare against it.
     */
    String currentChannelId;

    String selectedChannelId;

    ChannelInfo selectedChannel;

    /**
     * Set by onBranchChosen so that the next onSwitchChanged keeps the preview and switchChannel
     * does not stop it; onSwitchChanged clears it after one use.
     */
    boolean keepSelection = false;

    /**
     * True after the user resets the preview, which blocks the automatic preview pick;
     * selectChannel and onStateChanged clear it.
     */
    boolean userSelected = false;

    ChannelListener listener;

    public ChannelListController(Context context, List<ChannelInfo> channels, int currentIndex) {
        super();
        this.context = context;
        this.channels = channels;
        // currentIndex has to be a valid index into channels, or this call throws.
        currentChannel = channels.get(currentIndex);

        multiViewController = new SubWindowPlayManager(context, new MultiViewCallback(this));

        liveChannels = new ArrayList<ChannelInfo>();
        List<CategoryModel> categoryList = HomeManager.getInstance()
                .getHomeData()
                .getCategoryList();
        if (categoryList != null) {
            CategoryModel categoryModel = null;
            // Only the first category whose id equals ClientConstants.pendingCode is used.
            for (final CategoryModel category : categoryList) {
                if (ClientConstants.pendingCode.equals(category.categoryId)) {
                    categoryModel = category;
                    break;
                }
            }
            if (categoryModel != null) {
                List<ChannelInfo> cates = categoryModel.channelList;
                if (cates != null && !cates.isEmpty()) {
                    // Null entries, entries without cur and paid channels are skipped; status "2"
                    // entries are kept, and the scan stops at the first "1", so the statuses "2",
                    // "2", "1", "2" yield only the first two channels.
                    for (int i = 0; i < cates.size(); i++) {
                        ChannelInfo channel = cates.get(i);
                        if (channel == null || channel.cur == null
                                || ChannelHelper.isPay(channel)) {
                            continue;
                        }

                        if ("2".equals(channel.cur.status)) {
                            liveChannels.add(channel);
                        } else if ("1".equals(channel.cur.status)) {
                            break;
                        }
                    }
                }
            }
        }

        channelSwitchPanel = new ShakeTipView(this.context);
        channelSwitchPanel.setVisibility(View.GONE);
        channelSwitchPanel.setMessage(R.string.multi_sports_selection);
        channelSwitchPanel.setOnTouchListener(new ShowListTouchListener(this));

        panelView = LayoutInflater.from(this.context).inflate(R.layout.channel_list_layout, null);
        contentLayout = (RelativeLayout) panelView.findViewById(R.id.content_layout);
        panelView.setOnTouchListener(new OutsideTouchListener(this));
        panelView.setVisibility(View.GONE);

        titleText = (TextView) panelView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) panelView.findViewById(R.id.recycler);

        // ChannelItemDecoration reads itemMargin as the side spacing of every item.
        itemMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dimen_250);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ChannelItemDecoration(this));

        adapter = new ChannelAdapter(this.context, new ChannelSelectCallback(this));
        adapter.setItemClickListener(new ChannelItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Restarts the small window on the given channel, stopping any earlier preview first. The id
     * is stored before reorderBranches so that the previewed entry moves right after the current
     * one.
     */
    void selectChannel(ChannelInfo channel, int mode) {

        userSelected = false;

        selectedChannelId = channel.channelId;
        adapter.setPreviewChannelId(selectedChannelId);
        reorderBranches();
        adapter.notifyDataSetChanged();

        if (multiViewController.isPlaying()) {
            multiViewController.stopPlay();
        }
        multiViewController.startPlay(channel, mode);
        hidePanel();
    }

    /**
     * For a non-zero mode, a channel that matches a not-started entry of channels is passed
     * through onChannelChanged; any other channel becomes an independent copy passed through
     * onChannelSelected. Mode 0 always uses onChannelSelected. The listener is called without a
     * null check, so it must be set.
     */
    void switchChannel(ChannelInfo channel, int mode) {

        ChannelInfo callbackChannel;

        boolean needSelect = true;

        if (mode != 0) {

            if (!keepSelection && multiViewController.isPlaying()) {
                multiViewController.stopPlay();
            }

            for (ChannelInfo c : channels) {
                if (ChannelHelper.isLiveNotStarted(c) && channel.channelId.equals(c.channelId)) {
                    needSelect = false;
                    break;
                }

            }

            // hand a copy to the listener unless the channel is already in the player's list
            if (needSelect) {
                // The fastjson round trip builds a new object, so changes the listener makes do
                // not touch the list entry.
                callbackChannel = JSON.parseObject(JSON.toJSONString(channel), ChannelInfo.class);
            } else {
                callbackChannel = channel;
            }
        } else {
            // a branch keeps the current channel's data, only its stream details change
            callbackChannel = JSON.parseObject(JSON.toJSONString(currentChannel), ChannelInfo.class);
            callbackChannel.channelId = channel.channelId;
            callbackChannel.channelPic = channel.channelPic;
            callbackChannel.streams = channel.streams;
            callbackChannel.setPerspectiveName(channel.getPerspectiveName());
        }

        if (needSelect) {
            listener.onChannelSelected(callbackChannel);
        } else {
            listener.onChannelChanged(callbackChannel);
        }

    }

    /**
     * A null id always gives false.
     */
    boolean isAdapterChannel(String chId) {
        return chId != null ? chId.equals(adapter.getCurrentChannelId()) : false;
    }

    /**
     * Mutates the branch objects themselves: each gets the parent id, a fresh Cur carrying only
     * the parent's chat fields, and its own name as perspective name. When a branch is the current
     * channel, currentChannel also takes that branch's name as its perspective name.
     */
    private void bindBranches(List<ChannelInfo> branchList, ChannelInfo multiChannel) {

        if (branchList == null || branchList.isEmpty()) {
            return;
        }

        for (ChannelInfo channel : branchList) {

            channel.setMultiParentCId(multiChannel.channelId);
            final Cur cur = new Cur();
            cur.isChat = multiChannel.cur.isChat;
            cur.chatRoomNum = multiChannel.cur.chatRoomNum;
            channel.cur = cur;

            channel.setPerspectiveName(channel.channelName);

            if (currentChannelId.equals(channel.channelId)) {
                currentChannel.setPerspectiveName(channel.channelName);
            }
        }
    }

    public SubWindowPlayManager getSubWindowManager() {
        return multiViewController;
    }

    public View getMultiViewView() {
        return multiViewController.getRootView();
    }

    public View getPanelView() {
        return panelView;
    }

    public ShakeTipView getSwitchPanel() {
        return channelSwitchPanel;
    }

    /**
     * INVISIBLE keeps the panel's layout space; isShown is also false while any parent is hidden,
     * and in that case nothing changes.
     */
    void hidePanel() {
        if (panelView.isShown()) {
            panelView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The list is rebuilt on each opening, so it reflects the current channel at that moment.
     */
    void showPanel() {
        if (!panelView.isShown()) {
            refreshBranches();
            adapter.notifyDataSetChanged();
            panelView.setVisibility(View.VISIBLE);

            getOverlayManager().showOnlyRelated(panelView);
        }
    }

    /**
     * Rebuilds branchList in place. For a multi-program channel the list holds its branches plus,
     * when live channels exist, a placeholder at index 0 that carries only the first live
     * channel's picture. In every other case it holds the live channels. The list is reordered
     * before it goes to the adapter.
     */
    private void refreshBranches() {
        if (branchList == null) {
            branchList = new ArrayList<ChannelInfo>();
        } else {
            branchList.clear();
        }
        if (ChannelHelper.isMultiProgram(currentChannel)) {
            channelSwitchPanel.setMessage(R.string.multi_sports_selection);
            branchList.addAll(currentChannel.getMultiProgram().getBranches());
            bindBranches(branchList, currentChannel);
            // For example, a cur.title of "Final" yields "Final" followed by the text of
            // R.string.live_over.
            String title = currentChannel.cur.title + context.getString(R.string.live_over);
            titleText.setText(title);
            if (liveChannels != null && !liveChannels.isEmpty()) {
                ChannelInfo liveChannel = new ChannelInfo();
                liveChannel.channelPic = liveChannels.get(0).channelPic;
                branchList.add(0, liveChannel);
                // When no live channels exist, the adapter keeps its earlier mode.
                adapter.setLiveMode(false);
            }
        } else {
            channelSwitchPanel.setMessage(R.string.multi_sports_other_channel);
            branchList.addAll(liveChannels);
            adapter.setLiveMode(true);
            titleText.setText(R.string.live_window_list_live_live_channel);
        }
        adapter.setRemainingCount(liveChannels.size());
        adapter.setCurrentChannelId(currentChannelId);
        reorderBranches();
        adapter.setData(branchList);
    }

    // moves the entries holding the current channel to the front, then the selected one after them
    void reorderBranches() {
        if (branchList != null) {
            // In branch mode, index 0 holds the placeholder, so the reordering starts at 1.
            int i = adapter != null && !adapter.isLiveMode() ? 1 : 0, j = i;
            while (j < branchList.size()) {
                ChannelInfo branch = branchList.get(j);
                if (branch == null || branch.channelId == null) {
                    j++;
                    continue;
                }
                // An entry whose own id is the current id moves to the front, and the scan stops.
                if (branch.channelId.equals(currentChannelId)) {
                    branchList.remove(branch);
                    branchList.add(i++, branch);
                    break;
                }

                if (branch.getMultiProgram() == null
                        || branch.getMultiProgram().getBranches() == null) {
                    j++;
                    continue;
                }

                boolean hasCurrent = false;
                for (ChannelInfo b : branch.getMultiProgram().getBranches()) {
                    if (b != null && b.channelId != null && b.channelId.equals(currentChannelId)) {
                        hasCurrent = true;
                        break;
                    }
                }
                // A multi-program entry containing the current channel also moves forward, and the
                // scan continues.
                if (hasCurrent) {
                    branchList.remove(branch);
                    branchList.add(i++, branch);
                }
                j++;
            }

            // Second pass: the first entry at or after i with the selected id moves to i. In live
            // mode with [A, B, C], current C and selected A, the first pass gives [C, A, B] with i
            // = 1, and A stays at index 1.
            if (branchList.size() > i) {
                for (int k = i; k < branchList.size(); k++) {
                    ChannelInfo branch = branchList.get(k);
                    if (branch != null && branch.channelId != null && branch.channelId.equals(selectedChannelId)) {
                        branchList.remove(branch);
                        branchList.add(i++, branch);
                        break;
                    }
                }
            }
        }

        // Keeps the leading entries in view after reordering.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Example: a previewed live channel that is not among the current channel's branches gives
     * mode 1, and a previewed branch of it gives 0.
     */
    void updateBranchMode() {
        if (selectedChannelId != null) {
            if (ChannelHelper.isMultiProgram(currentChannel)) {
                for (ChannelInfo branch : currentChannel.getMultiProgram().getBranches()) {
                    if (branch != null && selectedChannelId.equals(branch.channelId)) {
                        selectionMode = 0;
                        return;
                    }
                }
                selectionMode = 1;
            } else {
                selectionMode = 1;
            }
        } else {
            selectionMode = 0;
        }
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // Any player state change drops the user's reset and stops the preview.
        userSelected = false;
        if (multiViewController.isPlaying()) {
            multiViewController.stopPlay();
        }
    }

    @Override
    public void onChannelChanged(ChannelInfo currentChannel) {
        // currentChannelId is not updated here; only onSwitchChanged updates it.
        this.currentChannel = currentChannel;
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isActive() {
        // Each check hides the switch tip as a side effect.
        channelSwitchPanel.setVisibility(View.GONE);
        return super.isActive();
    }

    @Override
    public boolean onSwitchChanged(boolean isSwitching) {
        // Without a kept preview and with nothing playing, the old selection is cleared.
        if (!keepSelection && !multiViewController.isPlaying()) {
            selectedChannelId = null;
            selectedChannel = null;
            adapter.setPreviewChannelId(null);
        }

        keepSelection = false;

        if (!isSwitching) {

            // The panel applies only to a not-started current channel when live channels exist;
            // otherwise the tip and panel are hidden.
            if (ChannelHelper.isLiveNotStarted(currentChannel) && liveChannels.size() > 0) {
                channelSwitchPanel.setVisibility(View.VISIBLE);

                getOverlayManager().showOnlyRelated(channelSwitchPanel);

                currentChannelId = currentChannel.channelId;
                refreshBranches();

                // Automatic pick: the first branch unless it is the current one, in which case the
                // second. With branches [X, Y], current X gives Y, and current Z gives X. This
                // assumes the branch list is not empty.
                if (!userSelected && ChannelHelper.isMultiProgram(currentChannel)
                        && selectedChannelId == null) {
                    String firstId = currentChannel.getMultiProgram()
                            .getBranches()
                            .get(0).channelId;
                    if (!currentChannelId.equals(firstId)) {
                        selectedChannelId = firstId;
                        selectedChannel = currentChannel.getMultiProgram().getBranches().get(0);
                    } else if (currentChannel.getMultiProgram().getBranches().size() > 1) {
                        selectedChannel = currentChannel.getMultiProgram().getBranches().get(1);
                        selectedChannelId = selectedChannel.channelId;
                    }
                }

                // A preview starts only when none is already playing.
                if (selectedChannelId != null && selectedChannel != null
                        && !multiViewController.isPlaying()) {
                    updateBranchMode();
                    selectChannel(selectedChannel, selectionMode);
                }

            } else {
                channelSwitchPanel.setVisibility(View.GONE);
                hidePanel();
            }
        }

        return super.onSwitchChanged(isSwitching);
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);

        // Index 1 hides the playing preview window, and index 0 shows it again.
        if (index == 1) {
            if (multiViewController.isPlaying()) {
                multiViewController.hide();
            }
        } else if (index == 0) {
            if (multiViewController.isPlaying()) {
                multiViewController.show();
            }
        }
    }

    @Override
    public boolean isShowing() {
        // Re-shows the switch tip when it applies, while the panel itself is always closed.
        if (ChannelHelper.isLiveNotStarted(currentChannel) && liveChannels.size() > 0) {
            channelSwitchPanel.setVisibility(View.VISIBLE);
            getOverlayManager().showOnlyRelated(channelSwitchPanel);
        }
        hidePanel();
        return super.isShowing();
    }

    @Override
    public boolean isInterceptingTouch() {
        // While the panel is shown, a touch only closes it and is consumed.
        if (panelView.isShown()) {
            hidePanel();
            return true;
        }
        return super.isInterceptingTouch();
    }

    @Override
    public void onShow() {
        super.onShow();
        // A two-finger push up the cover opens the panel, for a not-started channel with live
        // channels.
        if (ChannelHelper.isLiveNotStarted(currentChannel) && liveChannels.size() > 0) {
            showPanel();
        }
    }

    @Override
    public void release() {
        super.release();
        // The preview player is stopped together with the controller.
        if (multiViewController.isPlaying()) {
            multiViewController.stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause and resume act only when the preview is in the opposite state, so repeated
        // lifecycle calls are not passed on twice.
        if (multiViewController.isPlaying() && multiViewController.isPaused()) {
            multiViewController.resumePlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (multiViewController.isPlaying() && !multiViewController.isPaused()) {
            multiViewController.pausePlay();
        }
    }

}
