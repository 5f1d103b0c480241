/*
 * Builds and drives the favorite button shown in the player overlay. createView must run first,
 * since it creates the container and button that onSwitchChanged and the result callbacks use. On
 * each overlay switch, onSwitchChanged shows the button only for channel types "3" and "4" and
 * asks the server whether the current channel is collected; CheckCollectionCallback then sets the
 * button and the channel's favorite flag. A click goes through CollectionClickListener to
 * handleCollectionClick, which sends an add or delete request by that flag, and
 * AddCollectionCallback or RemoveCollectionCallback updates the button, flag and local list.
 */
package com.letv.android.letvlive.player.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.collection.CollectionManager;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.mobile.core.log.Logger;
import com.letv.tracker.enums.EventType;

import java.util.List;

/**
 * 收藏按钮。
 * 
 */
public final class CollectionViewController extends PlayerControllerBase {
    private static final String TAG = "CollectionViewController";
    /**
     * Context for inflation, remote requests and toasts; the callback classes in this package read
     * it directly.
     */
    final Activity activity;

    private final List<ChannelInfo> channels;
    /**
     * Index into channels, used only while no channel has been set through onChannelChanged.
     */
    private int position;
    private ChannelInfo selectedChannel;
    private TextView collectionButton;
    /**
     * Package-visible so the click, login and result callbacks reach the button through it; null
     * until createView runs.
     */
    RelativeLayout container;

    /**
     * Event label computed per click; only read within handleCollectionClick.
     */
    private String contentSource;
    
    public CollectionViewController(final Activity context, final List<ChannelInfo> channels, final int position) {
        activity = context;
        this.channels = channels;
        this.position = position;
    }

    /**
     * Toggles channel's favorite state by its flag: "1" means collected, so a delete request is
     * sent, any other value sends an add request. v is made unclickable while the request is in
     * flight, and the result callback makes it clickable again.
     */
    final void handleCollectionClick(final ChannelInfo channel, final RelativeLayout v) {
        Logger.debug(TAG,"favorite = " + channel.getFavorite());
        if ("1".equals(channel.getFavorite())) {
        	Logger.debug(TAG,"type = " + channel.type);
            // Only types "3" and "4" get a remote request; other types still report the click
            // event below but nothing else changes.
            if (channel.type.equals("3") || channel.type.equals("4")) {
                v.setClickable(false);
                CollectionManager.getInstance().deleteCollectionRemote(activity, channel.channelId, channel.type.equals("3") ? "3" : "4", new RemoveCollectionCallback(this, v, channel));
            }
            if(channel.isCopyRight()) {
            	contentSource = "intranet";
            }else {
            	contentSource = "whole network";
            }
			// Event "10.7.2" marks an uncollect click and "10.7.1" below a collect click; both are
			// sent before the server replies and whatever its outcome.
			AgnesUtil.reportEventWithArgs("10.7.2", 
					EventType.Click, 
					TrackerKey.LetvLiveTrackerKey_PName, 
					channel.channelName, 
					TrackerKey.LetvLiveTrackerKey_LiveID, 
					channel.channelId, 
					TrackerKey.LetvLiveTrackerKey_CID, 
					channel.getReportCid(), 
					TrackerKey.LetvLiveTrackerKey_ContentSource, 
					contentSource);
        } else {
        	Logger.debug(TAG,"type = " + channel.type);
            if (channel.type.equals("3") || channel.type.equals("4")) {
                v.setClickable(false);
                CollectionManager.getInstance().addCollectionRemote(activity, channel.channelId, channel.type.equals("3") ? "3" : "4", new AddCollectionCallback(this, v, channel));
            }
            if(channel.isCopyRight()) {
            	contentSource = "intranet";
            }else {
            	contentSource = "whole network";
            }
			AgnesUtil.reportEventWithArgs("10.7.1", 
					EventType.Click, 
					TrackerKey.LetvLiveTrackerKey_PName, 
					channel.channelName, 
					TrackerKey.LetvLiveTrackerKey_LiveID, 
					channel.channelId, 
					TrackerKey.LetvLiveTrackerKey_CID, 
					channel.getReportCid(), 
					TrackerKey.LetvLiveTrackerKey_ContentSource, 
					contentSource);
        }
    }

    final ChannelInfo getCurrentChannel() {
        // A channel given to onChannelChanged takes priority; otherwise the entry at position is
        // used, and List.get throws if position is out of range.
        return selectedChannel == null ? channels.get(position) : selectedChannel;
    }

    @Override
    public final void onStateChanged(final int position) {
        if (this.position != position) {
            this.position = position;
        }
    }

    @Override
    public final void onChannelChanged(final ChannelInfo channel) {
        // Passing null makes getCurrentChannel fall back to the position-based lookup.
        selectedChannel = channel;
    }

    /**
     * 收藏按钮显示与否，依赖于channel信息。
     */
    @Override
    public final boolean onSwitchChanged(final boolean visibility) {
        // Needs createView to have run, since collectionButton and container are used below.
        ChannelInfo channelInfo = getCurrentChannel();
        if (channelInfo != null) {
        	Logger.debug(TAG,"type = " + channelInfo.type);
            if (channelInfo.type.equals("3") || channelInfo.type.equals("4")) {
                collectionButton.setVisibility(View.VISIBLE);
                // The container stays unclickable until CheckCollectionCallback answers, so a
                // click cannot act on a favorite flag the check is about to change.
                container.setClickable(false);
				CollectionManager.getInstance().checkCollectionRemote(activity,
						channelInfo.channelId,
						channelInfo.type,
						new CheckCollectionCallback(this, container, channelInfo));
            } else {
                // Other types hide the button and send no check request.
                collectionButton.setVisibility(View.GONE);
            }
        } else {
        	Logger.debug(TAG,"Can't show collection button,channelInfo = null");
        }
        // Returns false whichever branch ran.
        return false;
    }

    public final View createView() {
        // Inflated without a parent, so the caller must attach the returned view.
        container = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.player_controller_collection, null);
        collectionButton = (TextView) container.findViewById(R.id.letv_live_collection_view_button);
        collectionButton.setText(activity.getResources().getString(R.string.controller_collect_add));
        collectionButton.setBackground(activity.getResources().getDrawable(R.drawable.selector_collcetion));
        // Starts hidden; onSwitchChanged decides whether to show it.
        collectionButton.setVisibility(View.GONE);
        collectionButton.setOnClickListener(new CollectionClickListener(this));
        return container;
    }
}
