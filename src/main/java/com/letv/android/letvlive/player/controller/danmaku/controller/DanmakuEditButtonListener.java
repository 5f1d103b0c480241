/*
 * Opens danmaku text entry when the floating edit button is tapped. It shows the edit layout with
 * its keyboard, lets the overlay manager keep only that layout, and reports a click event tagged
 * with the current channel.
 */
package com.letv.android.letvlive.player.controller.danmaku.controller;

import android.view.View;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class DanmakuEditButtonListener implements View.OnClickListener {
    final DanmakuViewController controller;

    DanmakuEditButtonListener(DanmakuViewController danmakuViewController) {
        this.controller = danmakuViewController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.editLayout.setVisibility(View.VISIBLE);
        this.controller.editLayout.showKeyboard();
        this.controller.getOverlayManager().showOnlyRelated(this.controller.editLayout);
        // The channel fields come from currentChannel(), which prefers the channel last set by
        // onChannelChanged over the list entry.
        AgnesUtil.reportEventWithArgs("10.1.4", EventType.Click, TrackerKey.LetvLiveTrackerKey_LiveID, this.controller.currentChannel().channelId, TrackerKey.LetvLiveTrackerKey_PName, this.controller.currentChannel().channelName, TrackerKey.LetvLiveTrackerKey_CID, this.controller.currentChannel().getReportCid());
    }
}
