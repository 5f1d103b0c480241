/*
 * Owns the keyword follow panel shown over the player. The constructor wires a horizontal
 * RecyclerView to a FollowAdapter, a spacing decoration, a touch interceptor and an overlay click
 * listener, all sharing this object's handler, adapter and channel info. setChannelInfo must come
 * first, because it feeds the keywords to the adapter, and loadFollowState, the click handler and
 * tracking all read channelInfo. showView attaches the panel through the OverlayManager and
 * schedules HideViewRunnable 10 seconds later. The listeners clear the handler before calling it,
 * so each interaction restarts that timer.
 */
package com.letv.android.letvlive.follow;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.attention.CheckFollowRequest;
import com.letv.android.letvlive.attention.TagIdRequest;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.FollowItem;
import com.letv.android.letvlive.player.overlay.OverlayManager;
import com.letv.android.letvlive.player.overlay.ViewLevel;
import com.letv.android.letvlive.player.overlay.ViewType;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.util.AppContext;

/**
 * FollowView
 */
public final class FollowView {
    final Context context;
    final Handler handler;
    final FollowAdapter adapter;
    final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final RelativeLayout container;
    private final View overlay;
    ChannelInfo channelInfo;
    OnFollowDataListener dataListener;
    private OverlayManager player;
    private final OnFollowClickListener clickHandler = new FollowItemActionHandler(this);

    public FollowView(Context context, OverlayManager player) {
        this.context = context;
        // Inflated from the application context with no root, so the layout's root params are not
        // applied at inflation.
        this.container = (RelativeLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.player_controller_follow_layout, null);
        this.overlay = container.findViewById(R.id.player_controller_follow_overlay);
        this.recyclerView = (RecyclerView) overlay.findViewById(R.id.player_controller_follow_recycler_view);
        recyclerView.addItemDecoration(new FollowItemSpacingDecoration(this));

        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new FollowAdapter(this.context);
        adapter.setClickListener(clickHandler);

        recyclerView.addOnItemTouchListener(new FollowTouchInterceptor(this));
        overlay.setOnClickListener(new CloseClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A Handler built this way is bound to the current thread's Looper, so this object must be
        // constructed on a looper thread such as the main thread.
        handler = new Handler();
        this.player = player;
    }

    public final ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public final void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
        adapter.setData(this.channelInfo.getLeWords());
    }

    /**
     * Check the follow state of channel keywords from server
     */
    public final void loadFollowState(OnFollowDataListener dataListener) {
        // Join the keyword ids with commas and send off the request
        String ids = "";
        // E.g. ids "3", "7", "9" build "3,7,9," and the trim below drops the last comma. An empty
        // keyword list leaves "" and the request is still sent.
        for (FollowItem item : channelInfo.getLeWords()) {
            ids += item.getId();
            ids += ",";
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        TaskCallBack queryCallback = new FollowQueryCallback(this);
        CheckFollowRequest queryRequest = new CheckFollowRequest(context, queryCallback);
        TagIdRequest request = new TagIdRequest(ids);
        queryRequest.execute(request.combineParams());
        this.dataListener = dataListener;
    }

    /**
     * Attach follow view to player view
     */
    public final void showView() {
        // Hide the view again after 10 seconds.
        handler.postDelayed(new HideViewRunnable(this), 10000);
        // A view can have only one parent, so the panel is detached first; adding it while still
        // attached would throw.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        this.player.addFloatingView(container, null, ViewLevel.FOLLOW_VIEW_LEVEL, ViewType.FOLLOW_VIEW_TYPE);
    }

    /**
     * Remove follow view from player view
     */
    public final void removeView2() {
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
