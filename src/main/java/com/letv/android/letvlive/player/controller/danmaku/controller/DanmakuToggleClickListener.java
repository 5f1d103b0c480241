/*
 * Flips the global danmaku open flag when the toggle button is tapped. It then either enters the
 * chat room with the floating edit button shown or leaves it, and reports a separate click event
 * for each direction.
 */
package com.letv.android.letvlive.player.controller.danmaku.controller;

import android.view.View;

import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuStatusUtils;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class DanmakuToggleClickListener implements View.OnClickListener {
    final DanmakuViewController controller;

    DanmakuToggleClickListener(DanmakuViewController danmakuViewController) {
        this.controller = danmakuViewController;
    }

    @Override
    public final void onClick(View view) {
        DanmakuStatusUtils.setDanmakuOpen(!DanmakuStatusUtils.isDanmakuOpen());
        // Raised in both directions. Any history request sent before this tap now carries an older
        // token, so its reply will not connect, while enterChatRoom below captures the new value
        // for its own request.
        DanmakuViewController.requestToken++;
        if (DanmakuStatusUtils.isDanmakuOpen()) {
            this.controller.enterChatRoom(true);
            AgnesUtil.reportEventWithArgs("10.1.1", EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID, this.controller.currentChannel().channelId, TrackerKey.LetvLiveTrackerKey_PName, this.controller.currentChannel().channelName, TrackerKey.LetvLiveTrackerKey_CID, this.controller.currentChannel().getReportCid());
            return;
        }
        this.controller.leaveChatRoom();
        AgnesUtil.reportEventWithArgs("10.1.2", EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID, this.controller.currentChannel().channelId, TrackerKey.LetvLiveTrackerKey_PName, this.controller.currentChannel().channelName, TrackerKey.LetvLiveTrackerKey_CID, this.controller.currentChannel().getReportCid());
    }
}
