/*
 * Handles picks reported through ChannelListener. onChannelChanged finds the page that holds the
 * chosen channel, either directly or as a branch of a multi-program channel. It then either moves
 * the pager there through controllerManager or, if that is already the current page, calls
 * onChannelSelected, which stores the channel, stops the player, restarts playback and notifies
 * the controllers.
 */
package com.letv.android.letvlive.player;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.channels.ChannelListener;
import com.letv.android.letvlive.player.stream.ChannelHelper;

final class ChannelSwitchListener implements ChannelListener {

    final PlayerActivity activity;

    ChannelSwitchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSelected(ChannelInfo info) {
        activity.currentChannel = info;
        // The old stream is stopped before startPlayback, so only the new channel plays.
        activity.player.getStateTracker().stop();
        activity.startPlayback(null);
        activity.controllerManager.onChannelChanged(activity.getCurrentChannel());
        activity.controllerManager.onReplayRequest();
    }

    @Override
    public void onChannelChanged(ChannelInfo info) {
        // position stays -1 when no entry or branch matches.
        int position = -1;
        for (Object element : activity.channelList) {
            ChannelInfo channel2 = (ChannelInfo) element;
            if (channel2.channelId.equals(info.channelId)) {
                position = activity.channelList.indexOf(channel2);
                break;
            }

            if (ChannelHelper.isMultiProgram(channel2)) {
                for (ChannelInfo branchChannel: channel2.getMultiProgram().getBranches()) {
                    if (branchChannel.channelId.equals(info.channelId)) {
                        position = activity.channelList.indexOf(channel2);
                        // The parent is copied through a fastjson round trip, so the branch's id
                        // and streams are set on a separate object and the list entry stays
                        // unchanged.
                        ChannelInfo clone = JSON.parseObject(JSON.toJSONString(channel2), ChannelInfo.class);
                        clone.channelId = branchChannel.channelId;
                        clone.streams = branchChannel.streams;
                        activity.currentChannel = clone;
                        // branchSelected tells ChannelPageChangeListener to keep this clone when
                        // the page settles.
                        activity.branchSelected = true;
                        break;
                    }
                }
            }

            // This break ends the outer loop after a branch match; the inner break only leaves the
            // branch loop.
            if (position != -1) {
                break;
            }
        }

        // 根据channel信息切换当前ViewPager页面.
        if (position != activity.currentIndex) {
            activity.controllerManager.onSeekChanged(position);
        } else {
            // On the current page the clone is not needed: branchSelected is cleared, and
            // onChannelSelected stores info itself as currentChannel.
            activity.branchSelected = false;
            onChannelSelected(info);
        }
    }

}
