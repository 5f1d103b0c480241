/*
 * Drives channel switching from ViewPager swipes: onPageSelected records the new page in
 * savedPosition, and when scrolling settles, onPageScrollStateChanged compares it with
 * currentIndex, loads more channels near the end, stops the old stream and starts the new one.
 * Scroll offsets are forwarded to controllerManager. Selecting a page whose channel has type "2"
 * and current status "1" reports expose and move tracker events.
 */
package com.letv.android.letvlive.player;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.letv.android.letvlive.mobilenet.DisplayType;
import com.letv.android.letvlive.mobilenet.MobileNetDialogController;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

    final PlayerActivity activity;

    ChannelPageChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // More channels are requested only after a forward swipe that lands in the last five
            // entries: with 30 channels, a swipe from 25 to 26 qualifies because 26 > 25, while
            // landing on 25 does not.
            if (activity.savedPosition > activity.currentIndex && activity.savedPosition > activity.channelList.size() - 5) {
                activity.requestChannels();
            }
            // A settled scroll that returns to the same page causes no restart.
            if (activity.savedPosition != activity.currentIndex) {
                MobileNetDialogController.getInstance(DisplayType.ACTIVITY_TYPE).initialize(activity);
                activity.player.getStateTracker().stop();

                // A manual page change clears autoPlay.
                if (activity.autoPlay) {
                    activity.autoPlay = false;
                }

                activity.currentIndex = activity.savedPosition;
                // branchSelected means ChannelSwitchListener already stored a branch clone in
                // currentChannel, so that clone is kept this once and the flag is reset; otherwise
                // currentChannel is cleared.
                if (!activity.branchSelected) {
                    activity.currentChannel = null;
                } else {
                    activity.branchSelected = false;
                }
                // With skipResume set, the index still moves and the controllers still hear of the
                // new channel, but playback is not started.
                if (!activity.skipResume) {
                    activity.startPlayback(null);
                }

                activity.controllerManager.onChannelChanged(activity.getCurrentChannel());
            }
        }

        // These two calls run for every scroll state, not only idle, so the controller is hidden
        // as soon as dragging starts, and onVolumeChanged receives the raw scroll state.
        activity.player.getController().hide();

        activity.controllerManager.onVolumeChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (activity.controllerManager != null) {
            activity.controllerManager.onProgressUpdate(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int currentPosition) {
        // 记录最新的position.
        activity.savedPosition = currentPosition;
        // previousPosition only grows, so it holds the furthest page reached.
        if (activity.previousPosition < currentPosition) {
            activity.previousPosition = currentPosition;
        }
        activity.controllerManager.onPlayerStatus(currentPosition);

        // channelList is a raw list, so the entry at the selected position is cast to ChannelInfo.
        final ChannelInfo info = (ChannelInfo) activity.channelList.get(currentPosition);
        if (info != null && info.cur != null && !TextUtils.isEmpty(info.type) && !TextUtils.isEmpty(info.cur.status)) {
            // Both events fire only for type "2" with status "1"; the move event leaves out the
            // channel name.
            if (info.type.equals("2") && info.cur.status.equals("1")) {
                AgnesUtil.reportEventWithArgs("7",
                        EventType.Expose, TrackerKey.LetvLiveTrackerKey_LiveID,
                        info.channelId, TrackerKey.LetvLiveTrackerKey_CID,
                        info.getReportCid(), TrackerKey.LetvLiveTrackerKey_PName, info.channelName);
                AgnesUtil.reportEventWithArgs("7.8",
                        EventType.Move, TrackerKey.LetvLiveTrackerKey_LiveID,
                        info.channelId, TrackerKey.LetvLiveTrackerKey_CID,
                        info.getReportCid());
            }
        }
    }

}
