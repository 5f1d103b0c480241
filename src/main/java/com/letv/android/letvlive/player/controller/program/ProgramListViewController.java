/*
 * Drives a horizontal program-guide overlay for the current channel, built in the constructor from
 * one inflated layout. loadPrograms clears the list and asks ChannelProgramManager for programs
 * around the current program. ProgramLoadCallback stores the result and posts messages to
 * ProgramHandler, which switches between the loading, empty, retry and list views.
 * ProgramScrollListener pages in more programs while scrolling, and touches on the list or its
 * items cancel the auto-hide message. The lifecycle hooks inherited from PlayerControllerBase
 * decide when the overlay loads, shows and hides.
 */
package com.letv.android.letvlive.player.controller.program;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.adapter.ProgramAdapter;
import com.letv.android.letvlive.channelutil.ChannelProgramManager;
import com.letv.android.letvlive.jump.launcher.JumpOutLauncher;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.ProgramItem;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.player.widget.ShakeTipView;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.util.ArrayList;
import java.util.List;

public final class ProgramListViewController extends PlayerControllerBase {
    final Logger logger = new Logger("ProgramListViewController");
    /**
     * A ProgramHandler; callbacks post the literal codes 7, 11 and 12, which match MSG_HIDE,
     * MSG_START_LOADING and MSG_STOP_LOADING below.
     */
    final Handler handler;
    /**
     * Created with an empty channel id; loadPrograms sets the real id before each load.
     */
    ChannelProgramManager programLoader;

    final Context context;
    ChannelInfo channel;
    /**
     * Taken from the channel's cur program in onChannelChanged and passed to loadAround as the
     * anchor; null until then.
     */
    private String currentProgramId;

    /**
     * Receives the now-playing title after a load. It must be set before a load returns a titled
     * NOW_PLAY item, because ProgramLoadCallback calls it without a null check.
     */
    StringCallback programNameListener;
    /**
     * Only the first completed load schedules the five-second auto-hide.
     */
    boolean firstLoad = true;
    private final int closeDelayMillis = 5000;
    /**
     * Reset at the start of each load and set by ProgramLoadCallback when a load returns no
     * programs.
     */
    boolean noData = false;
    List<ProgramItem> programs = new ArrayList<ProgramItem>();
    RecyclerView listView;
    int pendingScroll;
    /**
     * Index of the last NOW_PLAY item in programs, or 0 when there is none.
     */
    int nowPlayingIndex;
    /**
     * Blocks a new next or previous page request while one is outstanding.
     */
    boolean loadingMore = false;
    /**
     * Positions that last started a page load, so scrolling around the same position does not
     * request the same page again.
     */
    int lastNextPage = 0;
    int lastPrevPage = 0;
    private boolean firstTime = true;
    RelativeLayout loadingLayout;
    TextView emptyText;
    private View rootView;
    Button retryButton;
    public ProgramAdapter adapter;
    int itemSpacing;
    LinearLayoutManager layoutManager;
    ShakeTipView loadingView;
    private final int MSG_HIDE = 7;
    private final int MSG_START_LOADING = 11;
    private final int MSG_STOP_LOADING = 12;

    public ProgramListViewController(Context context, List<ChannelInfo> channelInfos,
            int position) {
        this.handler = new ProgramHandler(this);
        this.context = context;
        channel = channelInfos.get(position);
        programLoader = new ChannelProgramManager("");
        rootView = LayoutInflater.from(this.context).inflate(R.layout.program_recycler_overlay_layout, null);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
        retryButton = (Button) rootView.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(new RetryClickListener(this));

        emptyText = (TextView) rootView.findViewById(R.id.epg_empty);
        listView = (RecyclerView) rootView.findViewById(R.id.program_recycler);
        listView.setOnTouchListener(new ListTouchListener(this));
        itemSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.epg_item_spacing);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(0);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new ItemSpacingDecoration(this));
        loadingView = new ShakeTipView(this.context);
        loadingView.setVisibility(View.GONE);
        loadingView.setOnTouchListener(new LoadingTouchListener(this));
        adapter = new ProgramAdapter(this.context);
        listView.setAdapter(adapter);
        adapter.setItemClickListener(new ProgramClickListener(this));
        adapter.setItemTrackListener(new ProgramTouchListener(this));
        if (programLoader != null) {
            listView.setOnScrollListener(new ProgramScrollListener(this));
        }
    }

    /**
     * Opens the program by its vid through JumpOutLauncher and reports a click only when a channel
     * is set. It then closes the overlay.
     */
    void playProgram(final ProgramItem program) {
        JumpOutLauncher.jumpToMsiteAction(this.context, Integer.toString(program.getVid()));
        if (this.channel != null) {
            AgnesUtil.reportEventWithArgs("10",
                    EventType.Click,
                    TrackerKey.LetvLiveTrackerKey_CID, this.channel.getReportCid(),
                    TrackerKey.LetvLiveTrackerKey_LiveID, this.channel.channelId,
                    TrackerKey.LetvLiveTrackerKey_VodProgramName, program.getTitle(),
                    TrackerKey.LetvLiveTrackerKey_VodProgramID, program.getId());
        }
        hideProgramView();
    }

    final void hideProgramView() {
        if (this.rootView.getVisibility() == View.VISIBLE) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    final void showProgramView() {
        rootView.setVisibility(View.VISIBLE);
        getOverlayManager().showOnlyRelated(rootView);
    }

    /**
     * Removes a pending auto-hide (message 7) so the overlay stays open while the user interacts.
     */
    final void cancelDelayClose() {
        this.handler.removeMessages(MSG_HIDE);
    }

    final void reportExpose() {
        AgnesUtil.reportEventWithArgs("10.6",
                EventType.Expose,
                TrackerKey.LetvLiveTrackerKey_CID, channel.getReportCid(),
                TrackerKey.LetvLiveTrackerKey_LiveID, channel.channelId);
    }

    @Override
    public final void onScrollChanged(final int direction, final float offset, final int deltaHeight) {
        super.onScrollChanged(direction, offset, deltaHeight);
        // Any scroll reported to the controller closes the overlay.
        hideProgramView();
    }

    @Override
    public final void onChannelChanged(final ChannelInfo channelinfo) {
        channel = channelinfo;
        // When cur is null, the previous currentProgramId is kept.
        if (channel.cur != null) {
            currentProgramId = channel.cur.id;
        }
    }

    public final void setProgramNameListener(final StringCallback programNameCallback) {
        programNameListener = programNameCallback;
    }

    /**
     * Clears the adapter and hides the root first, so programs from the previous channel are not
     * shown. With silent set, no loading layout appears and ProgramLoadCallback posts no message
     * 12, so results are stored in programs without being bound or shown.
     */
    public final void loadPrograms(final String channelId, final boolean silent) {
        this.adapter.setData((List<ProgramItem>) null);
        this.adapter.notifyDataSetChanged();
        rootView.setVisibility(View.INVISIBLE);
        noData = false;
        if (!silent) {
            this.handler.sendEmptyMessage(MSG_START_LOADING);
        }
        this.logger.debug("getProgramsByChannelId,channelId:" + channelId);
        this.programLoader.setChannelId(channelId);
        this.programLoader.loadAround(new ProgramLoadCallback(this, silent), currentProgramId);
    }

    @Override
    public final boolean isActive() {
        if (ChannelHelper.isSpecialType(channel)) {
            this.loadingView.setVisibility(View.GONE);
        }
        return super.isActive();
    }

    @Override
    public final boolean onSwitchChanged(final boolean switchOff) {
        // Only channels whose type is "3" load programs here; the first switch loads visibly and
        // later ones load silently. Other types stop the tip and hide the overlay.
        if ("3".equals(channel.type)) {
            this.loadingView.setVisibility(View.VISIBLE);
            loadingView.shake();
            if (firstTime) {
                loadPrograms(channel.channelId, false);
                firstTime = false;
            } else {
                loadPrograms(channel.channelId, true);
            }
        } else {
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
        }
        // Exposure is reported only when the switch is on and the current program has a non-empty
        // vid.
        if (!switchOff && channel != null && channel.cur!=null && !StringUtils2.isEmpty(channel.cur.getVid())) {
            AgnesUtil.reportEventWithArgs("10.9",
                    EventType.Expose,
                    TrackerKey.LetvLiveTrackerKey_VodProgramID, channel.cur.getVid(),
                    TrackerKey.LetvLiveTrackerKey_LiveID, channel.channelId,
                    TrackerKey.LetvLiveTrackerKey_CID, channel.getReportCid());
        }
        return false;
    }

    @Override
    public final boolean isShowing() {
        // For special channel types, each isShowing query shows the tip and starts a silent
        // reload.
        if (ChannelHelper.isSpecialType(channel)) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadPrograms(channel.channelId, true);
        }
        return super.isShowing();
    }

    @Override
    public final boolean isInterceptingTouch() {
        boolean flag1;
        // While the overlay is on screen, a touch closes it and is consumed; otherwise touches
        // pass through.
        if (this.rootView.isShown()) {
            cancelDelayClose();
            hideProgramView();
            flag1 = true;
        } else {
            flag1 = false;
        }

        return flag1;
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Reports exposure only when the overlay was not already visible; type "3" channels then
        // show the overlay and load visibly.
        if (rootView.getVisibility() != View.VISIBLE) {
            reportExpose();
            if ("3".equals(channel.type)) {
                showProgramView();
                loadPrograms(channel.channelId, false);
            }
        }
    }

    public final View getView() {
        View localView = this.rootView;
        return localView;
    }

    public final ShakeTipView getLoadingView() {
        ShakeTipView localShakeTipView = this.loadingView;
        return localShakeTipView;
    }
}
