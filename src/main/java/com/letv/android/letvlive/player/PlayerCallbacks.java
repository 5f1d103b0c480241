/*
 * Maps the common player's AppInterface callbacks to PlayerActivity. Most boolean answers come
 * from controllerManager, while network errors, first-frame handling and definition switches act
 * on the activity directly. onFirstFrameShown checks that currentIndex still matches savedPosition
 * before it schedules linkShellRunnable, shows the controller and refreshes EPG info; it pauses
 * when pausedByUser is set or no channel is available. switchDefinition stops the player, restarts
 * with the stream whose rateType matches the requested code, saves that code as the default and
 * reports the change.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.cde.manager.CdeManager;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Stream;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.android.letvlive.util.AppProcessUtil;
import com.letv.commonplayer.player.api.AppInterface;
import com.letv.commonplayer.player.model.BaseCallBackModel;
import com.letv.commonplayer.player.model.PlayItem;
import com.letv.mobile.core.activity.BaseActivity;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.HandlerHolder;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.tracker.enums.EventType;

final class PlayerCallbacks extends AppInterface {

    final PlayerActivity activity;

    PlayerCallbacks(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The play data request failed: shows error "1414" only while rootView exists. It always
     * returns false, whatever happens.
     */
    @Override
    public boolean onNetworkRestored() {
        // The error is skipped while containerLayout is null.
        if (activity.containerLayout != null) {
            activity.showError("1414");
        }
        return false;
    }

    /**
     * Asked before the player's own network check: returns true, skipping it, only when there is
     * no network, after pausing playback and showing the no-network view.
     */
    @Override
    public boolean checkLinkShell() {
        // Returning false lets the player's own check run whenever any network is present.
        boolean flag = false;

        // 0 means no network is available
        if (NetworkUtils.getNetworkType() == 0) {
            activity.pauseVideo();
            activity.showOfflineDialog();
            flag = true;
        }

        return flag;
    }

    @Override
    public boolean isPlayerInError() {
        // The lock state of controllerManager serves as the error answer.
        return activity.controllerManager.isLocked();
    }

    @Override
    public boolean onPlayError() {
        // With no network the offline dialog is shown; with a network but no CdeManager
        // connection, no error view is shown here. In every case controllerManager's onPlayError
        // decides the return value.
        if (NetworkUtils.getNetworkType() == 0) {
            activity.showOfflineDialog();
        } else if (CdeManager.getInstance().isCdeConnected()) {
            Logger.debug(StatTag.PlayerActivity, "error occured, CdeServerConnectManager is ready, show error view");
            activity.showError("1414");
        }

        return activity.controllerManager.onPlayError();
    }

    @Override
    public boolean onPlaybackStopped() {
        // In the background or behind another activity, the player is paused and true is returned;
        // in the foreground, controllerManager's overlay state decides.
        if (AppProcessUtil.isAppInForeground() && BaseActivity.getCurrentActivity() == activity) {
            return activity.controllerManager.hasOverlay();
        } else {
            activity.player.getStateTracker().pause();
            return true;
        }
    }

    @Override
    public boolean isPlaybackAvailable() {
        return activity.controllerManager.hasOverlay();
    }

    @Override
    public boolean onCallBack(BaseCallBackModel model) {
        return activity.controllerManager.handleCallback(model);
    }

    @Override
    public boolean allowsAutoPlay() {
        // Auto play is allowed unconditionally.
        return true;
    }

    @Override
    public boolean onFirstFrameShown() {
        Logger.debug(StatTag.PlayerActivity, "notify first frame");

        // A first frame for a page that is no longer current is logged and ignored with false, for
        // example currentIndex 3 while a swipe has already set savedPosition to 4.
        if (activity.currentIndex != activity.savedPosition) {
            activity.logger.log("mCurrentChannelPosition is inconsistent");
            return false;
        }

        // linkShellRunnable runs on the main handler 5000 ms later to record the channel in
        // ChannelHistory.
        HandlerHolder.getMainHandler().postDelayed(activity.linkShellRunnable, 5000);
        // The controller is shown unless the player is focused and skipResume is set at the same
        // time.
        if (!activity.isPlayerFocused || !activity.skipResume) {
            activity.player.getController().show();
        }

        activity.updateChannelEpgInfo();

        boolean flag = true;


        // When the user paused earlier or no channel is available, the new stream is paused at
        // once and true is returned.
        if (!activity.pausedByUser && activity.isChannelAvailable()) {
            flag = activity.controllerManager.onScreenModeChanged(activity.autoPlay);
        } else {
            activity.pauseVideo();
        }

        return flag;
    }

    @Override
    public boolean switchDefinition(PlayItem.StreamCodeInfo info) {
        // The current stream is stopped before the search, so if no rateType equals info's code,
        // nothing restarts.
        activity.player.getStateTracker().stop();
        ChannelInfo channelInfo = activity.getCurrentChannel();
        // The code is read before setDefaultStreamCode, so the report carries the old code as from
        // and the new code as to.
        String fromCode = PlayerSettings.getDefaultStreamCode();
        boolean result = false;
        // Only the first stream with a matching rateType is started, and autoPlay and the default
        // code change only on that match.
        if (channelInfo.streams.size() > 0) {
            for (Stream stream : channelInfo.streams) {
                if (info.getCode().equals(stream.rateType)) {
                    activity.startPlayback(stream);
                    activity.autoPlay = true;
                    PlayerSettings.setDefaultStreamCode(info.getCode());
                    break;
                }
            }
        }
        // The event is reported even when no stream matched.
        AgnesUtil.reportEventWithArgs("10.3",
                EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID,
                activity.getCurrentChannel().channelId,
                TrackerKey.LetvLiveTrackerKey_PName,
                activity.getCurrentChannel().channelName,
                TrackerKey.LetvLiveTrackerKey_FromDefinition,
                fromCode,
                TrackerKey.LetvLiveTrackerKey_ToDefinition,
                info.getCode());
        result = activity.controllerManager.onStartPlay();
        return result;
    }

    @Override
    public void onBackRequested() {
        // The controllers are told about the exit before the activity handles back.
        activity.controllerManager.onExit();
        activity.onBackPressed();
    }

    @Override
    public boolean applyPlaybackFlag(boolean replay) {
        return activity.controllerManager.onLockChanged(replay);
    }

    /**
     * The player's panel appeared: the controllers show their buttons (thumbnail, danmaku edit).
     */
    @Override
    public void onPanelShown() {
        activity.controllerManager.onPlayPrepared();
    }

    /**
     * The player's panel went away: the controllers hide their buttons and tips.
     */
    @Override
    public void onPanelHidden() {
        activity.controllerManager.onStartPlay();
    }

    @Override
    public boolean resumePlayback() {
        // Uses the same onPlayPrepared call as onPanelShown and returns its result.
        return activity.controllerManager.onPlayPrepared();
    }
}
